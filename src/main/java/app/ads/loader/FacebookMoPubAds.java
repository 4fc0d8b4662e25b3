/*
 * Static helpers that load and show Facebook Audience Network interstitials and banners, and MoPub
 * interstitials and banners, reporting results to this package's callback interfaces. State is
 * shared through static fields: the last two Facebook interstitials, the last Facebook banner, the
 * current MoPub interstitial and the MoPub init flag. initMopub sets that flag once and hands
 * completion to MopubInitListener. showFbInterstitial shows a preloaded Facebook interstitial;
 * when none is usable, it starts a new load and reports failure for the current request.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.util.HashMap;

import app.util.AdUtils;
import app.editor.listeners.StartHomeParams;

/**
 * Utilitaire pour la gestion des pubs Facebook et MoPub (interstitiels et bannières).
 */
public class FacebookMoPubAds {
	/**
	 * showFbInterstitial fills these when it is handed null: fbInterstitialAlt gets the app-open
	 * unit and fbInterstitial the splash unit.
	 */
	public static InterstitialAd fbInterstitial = null, fbInterstitialAlt = null;
	public static AdView fbBanner = null;
	public static long lastLoadTime = 0;

	/**
	 * Returns the InterstitialAd at once while loading goes on; the callback later gets onAdLoaded
	 * or onAdFailed from the listener. A null or empty unit fails synchronously and returns null,
	 * so callers must check the result.
	 */
	public static InterstitialAd loadFbInterstitial(Context context, String adUnit,
			ShowAdCallback callback) {
		if (adUnit == null || adUnit.equals("") == true) {
			if (callback != null)
				callback.onAdFailed();
			return null;
		}
		InterstitialAd ad = new InterstitialAd(context, adUnit);

		InterstitialAdListener listener = new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
				// Interstitial displayed callback
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {

				Log.v("Unity", "FB Interstitial Init error: " + adError.getErrorMessage());
				if (callback != null)
					callback.onAdFailed();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				Log.v("Unity", "FB Interstitial init success");
				if (callback != null)
					callback.onAdLoaded();
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		};

		// The listener takes effect only through this load config; without it neither callback
		// method would fire.
		ad.loadAd(ad.buildLoadAdConfig()
				.withAdListener(listener)
				.build());

		return ad;
	}

	public static MoPubInterstitial moPubInterstitial;
	/**
	 * Guards initMopub against running twice. AdConfig.configure clears it to force a fresh init.
	 */
	public static boolean mopubInitialized = false;

	public static void initMopub(Activity context, String adUnit,
			StartHomeParams params) {

		// With no unit id or an SDK already set up, no init happens. On first launch, the home ad
		// is set up and its ad loaded right away.
		if (AdUtils.isEmpty(adUnit) == true || mopubInitialized == true) {
			if (params != null) {
				StartHomeActivity startHomeActivity = params.startHomeActivity;
				boolean isFirstLaunch = params.isFirstLaunch;
				if (isFirstLaunch) {
					startHomeActivity.delegate.setupViews();
					startHomeActivity.delegate.loadAds();
				}
			}
			return;
		}
		// Set before the asynchronous init completes, so a second call made during init also takes
		// the early return.
		mopubInitialized = true;

		// Mediation settings for the Facebook adapter. The SDK configuration is keyed by the same
		// ad unit that MoPub initializes with.
		HashMap<String, String> params2 = new HashMap<String, String>();
		params2.put("native_banner", "true");
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(adUnit)
				.withMediatedNetworkConfiguration(FacebookAdapterConfiguration.class.getName(), params2)
				.build();

		MopubInitListener listener = new MopubInitListener(context, adUnit, params);

		MoPub.initializeSdk(context,
				sdkConfiguration, listener);
	}

	/**
	 * An empty unit or a null context returns without touching callback, so the caller gets
	 * neither onAdLoaded nor onAdFailed in that case.
	 */
	public static void loadMopubInterstitial(Activity context, String adUnit,
			ShowAdCallback callback) {
		if (AdUtils.isEmpty(adUnit) == true) {
			return;
		}
		if (context == null)
			return;
		// Replaces the shared interstitial on each call. MoPubInterstitialCallback reloads
		// whichever object this field holds when an ad is dismissed.
		moPubInterstitial = new MoPubInterstitial(context, adUnit);
		moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
			@Override
			public void onInterstitialLoaded(MoPubInterstitial interstitial) {
				if (callback != null)
					callback.onAdLoaded();
			}

			@Override
			public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
				Log.v("Unity", "Mopub interstitial failed: " + errorCode.toString());
				if (callback != null)
					callback.onAdFailed();
			}

			@Override
			public void onInterstitialShown(MoPubInterstitial interstitial) {
			}

			@Override
			public void onInterstitialClicked(MoPubInterstitial interstitial) {
			}

			@Override
			public void onInterstitialDismissed(MoPubInterstitial interstitial) {
			}
		});
		moPubInterstitial.load();
	}

	/**
	 * Adds a new MoPubView to container on every call. The container is hidden on an empty unit or
	 * on failure and shown on load, so visibility matches what the callback reports.
	 */
	public static void loadMopubBanner(Context context, ViewGroup container, int adSize, String adUnit,
			AdLoadCallback callback) {
		if (AdUtils.isEmpty(adUnit) == true) {
			container.setVisibility(View.GONE);

			if (callback != null)
				callback.onAdFailed();

			return;
		}
		MoPubView moPubView = new MoPubView(context);
		moPubView.setAdUnitId(adUnit);
		// 1 maps to height 50, 2 to 250 and 3 to 90. Any other value keeps the view's own default
		// size.
		if (adSize == 1)
			moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
		else if (adSize == 2)
			moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
		else if (adSize == 3)
			moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_90);

		moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView banner) {
				container.setVisibility(View.VISIBLE);

				if (callback != null)
					callback.onAdLoaded();
			}

			@Override
			public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
				Log.v("Unity", "Mopub banner failed: " + errorCode.toString());

				container.setVisibility(View.GONE);

				if (callback != null)
					callback.onAdFailed();
			}

			@Override
			public void onBannerClicked(MoPubView banner) {

			}

			@Override
			public void onBannerExpanded(MoPubView banner) {

			}

			@Override
			public void onBannerCollapsed(MoPubView banner) {

			}
		});

		// Attached before loadAd, so the view is already in the layout when the banner arrives.
		container.addView(moPubView);

		moPubView.loadAd();

	}

	public static void loadFbBanner(Context context, ViewGroup container, int adSize, String adUnit,
			AdLoadCallback callback) {
		if (adUnit == null || adUnit.equals("") == true) {
			container.setVisibility(View.GONE);

			if (callback != null)
				callback.onAdFailed();

			return;
		}

		// The initial BANNER_HEIGHT_50 covers sizes outside 1 to 3. Here 3 also maps to the
		// 50-height banner, while the MoPub loader uses height 90 for it.
		AdSize size = AdSize.BANNER_HEIGHT_50;

		if (adSize == 1)
			size = AdSize.BANNER_HEIGHT_50;
		else if (adSize == 2)
			size = AdSize.RECTANGLE_HEIGHT_250;
		else if (adSize == 3)
			size = AdSize.BANNER_HEIGHT_50;

		// Overwrites the shared fbBanner, so only the most recent Facebook banner stays reachable
		// through this field.
		fbBanner = new AdView(context, adUnit, size);

		if (container != null)
			container.addView(fbBanner);

		AdListener listener = new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				Log.v("Unity", "FB banner error: " + adError.getErrorMessage());

				container.setVisibility(View.GONE);

				if (callback != null)
					callback.onAdFailed();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				if (callback != null)
					callback.onAdLoaded();
			}

			@Override
			public void onAdClicked(Ad ad) {
				// Ad clicked callback
			}

			@Override
			public void onLoggingImpression(Ad ad) {
				// Ad impression logged callback
			}
		};

		fbBanner.loadAd(fbBanner.buildLoadAdConfig().withAdListener(listener).build());

	}

	/**
	 * Three outcomes. A loaded ad is shown and reports its dismissal later. An invalidated or
	 * not-yet-loaded ad reports onAdFailed at once. A null ad starts a fresh load into
	 * fbInterstitial or fbInterstitialAlt, chosen by alt, and also reports onAdFailed at once.
	 */
	public static void showFbInterstitial(Context context, InterstitialAd mInterstitialFb,
			boolean alt, AdDismissCallback dismissCallback) {
		if (mInterstitialFb != null) {
			InterstitialAdListener adListener = new InterstitialAdListener() {

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					// Interstitial displayed callback
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					if (dismissCallback != null)
						dismissCallback.onAdDismissed();
					// Reloads the same object after dismissal so it can be shown again on the next
					// call.
					mInterstitialFb.loadAd();

				}

				@Override
				public void onError(Ad ad, AdError adError) {
					Log.v("Unity", "FB Interstitial error: " + adError.getErrorMessage());
					if (dismissCallback != null)
						dismissCallback.onAdFailed();

				}

				@Override
				public void onAdLoaded(Ad ad) {
					// Interstitial ad is loaded and ready to be displayed
				}

				@Override
				public void onAdClicked(Ad ad) {
					// Ad clicked callback
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Ad impression logged callback
				}
			};

			mInterstitialFb.buildLoadAdConfig().withAdListener(adListener).build();

			// An invalidated ad cannot be shown. The listener is cleared and failure is reported
			// without a reload.
			if (mInterstitialFb.isAdInvalidated()) {
				Log.v("Unity", "FB Interstitial invalidated");
				mInterstitialFb.buildLoadAdConfig().withAdListener(null).build();
				if (dismissCallback != null)
					dismissCallback.onAdFailed();

				return;
			}
			if (mInterstitialFb.isAdLoaded()) {

				mInterstitialFb.show();

			} else {
				// The ad is still loading or was never loaded. A load is started so that a later
				// call may find it ready, and this call fails right away.
				mInterstitialFb.buildLoadAdConfig().withAdListener(null).build();
				mInterstitialFb.loadAd();
				if (dismissCallback != null)
					dismissCallback.onAdFailed();

			}
		} else {
			Log.v("Unity", "FB Interstitial mInterstitialFb = null");
			// With alt true, the app-open unit is loaded into fbInterstitialAlt; otherwise the
			// splash unit goes into fbInterstitial. The null callback means this load reports to
			// no one.
			if (alt == true)
				fbInterstitialAlt = loadFbInterstitial(context,
						AdConfig.getInstance().getAppOpenUnitId(context), null);
			else
				fbInterstitial = loadFbInterstitial(context,
						AdConfig.getInstance().getSplashUnitId(context), null);
			if (dismissCallback != null)
				dismissCallback.onAdFailed();

		}
	}

}
