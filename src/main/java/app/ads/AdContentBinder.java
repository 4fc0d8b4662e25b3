/*
 * Receives a loaded ad object and fills the host fragment's views according to its runtime type:
 * Google banner, Google unified native, StartApp native, Facebook native or MoPub native. Each
 * branch first decides which of the host's banner, native and ad-choices containers are visible,
 * then binds text, images and click targets. A null ad, or one of any other type, leaves every
 * view as it was. A failed load goes straight to the host.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.ViewBinder;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.ArrayList;

import app.ads.loader.NativeAdCallback;

// AdContentBinder 廣告內容綁定
public class AdContentBinder implements NativeAdCallback {
	/**
	 * The fragment whose containers, adLayout, unifiedAdView and context every branch reads, so
	 * its views must already be inflated before an ad arrives.
	 */
	public final AdsFragment host;

	public AdContentBinder(AdsFragment host) {
		this.host = host;
	}

	@Override
	public void onAdLoaded(Object ad) {
		if (ad != null) {
			if (ad instanceof AdView) {
				host.bannerContainer.setVisibility(View.VISIBLE);
				host.nativeAdContainer.setVisibility(View.GONE);
				host.adChoicesContainer.setVisibility(View.GONE);
				AdView adView = (AdView) ad;
				// A View can have only one parent, so the banner is detached from any earlier
				// container before being added here; addView would otherwise throw.
				if (adView.getParent() != null) {
					((ViewGroup) adView.getParent()).removeView(adView);
				}
				host.bannerContainer.addView(adView);
				// The request is sent only after the banner is attached, using a default
				// AdRequest.
				adView.loadAd(new AdRequest.Builder().build());
			} else if (ad instanceof UnifiedNativeAd) {
				// 統一原生廣告
				host.bannerContainer.setVisibility(View.GONE);
				host.nativeAdContainer.setVisibility(View.VISIBLE);
				host.adChoicesContainer.setVisibility(View.GONE);
				UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) ad;
				UnifiedNativeAdView adView = host.unifiedAdView;
				View layout = host.adLayout;
				unifiedNativeAd.j().a(new AdsVideoCallback(host));
				MediaView mediaView = (MediaView) layout.findViewById(R.id.ad_media);
				// The media view is registered on the native ad view, and a CoverScaleListener
				// bound to the host is notified when its children change.
				adView.setMediaView(mediaView);
				mediaView.setOnHierarchyChangeListener(new CoverScaleListener(host));
				// Asset views are registered before any value is set, because the lines below read
				// them back through the getters.
				adView.setHeadlineView(layout.findViewById(R.id.ad_headline));
				adView.setBodyView(layout.findViewById(R.id.ad_body));
				adView.setCallToActionView(layout.findViewById(R.id.ad_call_to_action));
				adView.setIconView(layout.findViewById(R.id.ad_app_icon));
				adView.setPriceView(layout.findViewById(R.id.ad_price));
				adView.setStarRatingView(layout.findViewById(R.id.ad_stars));
				adView.setStoreView(layout.findViewById(R.id.ad_store));
				((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.d());
				((TextView) adView.getBodyView()).setText(unifiedNativeAd.b());
				((Button) layout.findViewById(R.id.ad_call_to_action)).setText(unifiedNativeAd.c());
				// When e() returns null the icon is hidden with GONE; otherwise the drawable from
				// e().a() is shown.
				if (unifiedNativeAd.e() == null) {
					adView.getIconView().setVisibility(View.GONE);
				} else {
					((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.e().a());
					adView.getIconView().setVisibility(View.VISIBLE);
				}
				// Price and store are hidden with INVISIBLE, which keeps their space in the
				// layout, while stars and advertiser below use GONE and collapse.
				if (adView.getPriceView() != null) {
					if (unifiedNativeAd.g() == null) {
						adView.getPriceView().setVisibility(View.INVISIBLE);
					} else {
						adView.getPriceView().setVisibility(View.VISIBLE);
						((TextView) adView.getPriceView()).setText(unifiedNativeAd.g());
					}
				}
				if (adView.getStoreView() != null) {
					if (unifiedNativeAd.i() == null) {
						adView.getStoreView().setVisibility(View.INVISIBLE);
					} else {
						adView.getStoreView().setVisibility(View.VISIBLE);
						((TextView) adView.getStoreView()).setText(unifiedNativeAd.i());
					}
				}
				if (adView.getStarRatingView() != null) {
					if (unifiedNativeAd.h() == null) {
						adView.getStarRatingView().setVisibility(View.GONE);
					} else {
						((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.h().floatValue());
						adView.getStarRatingView().setVisibility(View.VISIBLE);
					}
				}
				if (adView.getAdvertiserView() != null) {
					if (unifiedNativeAd.a() == null) {
						adView.getAdvertiserView().setVisibility(View.GONE);
					} else {
						((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.a());
						adView.getAdvertiserView().setVisibility(View.VISIBLE);
					}
				}
				// The ad is attached last, after every asset view has been registered and filled.
				adView.setNativeAd(unifiedNativeAd);

			} else if (ad instanceof NativeAdDetails) {
				// StartApp 原生廣告明細
				host.bannerContainer.setVisibility(View.GONE);
				host.nativeAdContainer.setVisibility(View.VISIBLE);
				host.adChoicesContainer.setVisibility(View.GONE);
				NativeAdDetails nativeAd = (NativeAdDetails) ad;
				host.nativeAdContainer.setVisibility(View.VISIBLE);
				RoundedImageView iconView = (RoundedImageView) host.adLayout.findViewById(R.id.ad_app_icon);
				TextView headlineView = (TextView) host.adLayout.findViewById(R.id.ad_headline);
				TextView bodyView = (TextView) host.adLayout.findViewById(R.id.ad_body);
				ImageView coverView = (ImageView) host.adLayout.findViewById(R.id.imvCover);
				Button actionButton = (Button) host.adLayout.findViewById(R.id.ad_call_to_action);
				TextView sponsorView = (TextView) host.adLayout.findViewById(R.id.ad_sponsor);
				View advertiserView = host.adLayout.findViewById(R.id.advertiserView);
				// The layout may have no advertiser view, so a null lookup is skipped.
				if (advertiserView != null) {
					advertiserView.setVisibility(View.GONE);
				}
				// Glide loads both images asynchronously: the secondary image goes into the icon,
				// and the main image is circle-cropped into the cover.
				com.bumptech.glide.Glide.with(host.getContext()).load(nativeAd.getSecondaryImageUrl()).into(iconView);
				((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(host.getContext()).load(nativeAd.getImageUrl()).circleCrop())
						.into(coverView);
				headlineView.setText(nativeAd.getTitle());
				bodyView.setText(nativeAd.getDescription());
				// App ads get the label "Install"; all other StartApp ads get "Open".
				actionButton.setText(nativeAd.isApp() ? "Install" : "Open");
				coverView.setVisibility(View.VISIBLE);
				sponsorView.setVisibility(View.VISIBLE);
				// The same unifiedAdView used by the Google branch is the view registered for
				// StartApp clicks and impressions.
				nativeAd.registerViewForInteraction(host.unifiedAdView);

			} else if (ad instanceof NativeAd) {
				// Facebook 原生廣告
				host.bannerContainer.setVisibility(View.GONE);
				host.nativeAdContainer.setVisibility(View.VISIBLE);
				// The only branch that shows the ad-choices container.
				host.adChoicesContainer.setVisibility(View.VISIBLE);
				NativeAd nativeAd = (NativeAd) ad;
				NativeAdLayout adLayoutContainer = (NativeAdLayout) host.adLayout.findViewById(R.id.native_ad_container);
				LinearLayout choicesLayout = (LinearLayout) host.adLayout.findViewById(R.id.ad_choices_container);
				AdOptionsView optionsView = new AdOptionsView(host.context, nativeAd, adLayoutContainer);
				choicesLayout.setVisibility(View.VISIBLE);
				// Clearing the layout first means a second Facebook ad replaces the options view
				// instead of stacking another one.
				choicesLayout.removeAllViews();
				choicesLayout.addView(optionsView, 0);
				host.adLayout.findViewById(R.id.rlt_ads_label).setVisibility(View.GONE);
				RoundedImageView iconView = (RoundedImageView) host.adLayout.findViewById(R.id.ad_app_icon);
				TextView headlineView = (TextView) host.adLayout.findViewById(R.id.ad_headline);
				TextView bodyView = (TextView) host.adLayout.findViewById(R.id.ad_body);
				TextView sponsorView = (TextView) host.adLayout.findViewById(R.id.ad_sponsor);
				View starsView = host.adLayout.findViewById(R.id.ad_stars);
				Button actionButton = (Button) host.adLayout.findViewById(R.id.ad_call_to_action);
				ImageView coverView = (ImageView) host.adLayout.findViewById(R.id.imvCover);
				FrameLayout mediaLayout = (MediaView) host.adLayout.findViewById(R.id.ad_media);
				// The headline shows the advertiser name rather than an ad title.
				headlineView.setText(nativeAd.getAdvertiserName());
				bodyView.setText(nativeAd.getAdBodyText());
				// Clickable views are the icon, the headline and the choices container, plus the
				// call-to-action button when the layout has one.
				ArrayList<View> clickableViews = new ArrayList<>();
				clickableViews.add(iconView);
				clickableViews.add(headlineView);
				clickableViews.add(host.adChoicesContainer);
				if (actionButton != null) {
					// With no call to action the button becomes INVISIBLE, keeping its space, yet
					// it is still added to the clickable list.
					actionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
					actionButton.setText(nativeAd.getAdCallToAction());
					clickableViews.add(actionButton);
				}
				sponsorView.setText(nativeAd.getSponsoredTranslation());
				// Media and cover are hidden, so a Facebook ad shows only icon, headline, body,
				// sponsor text and button.
				mediaLayout.setVisibility(View.GONE);
				coverView.setVisibility(View.GONE);
				sponsorView.setVisibility(View.VISIBLE);
				if (starsView != null) {
					starsView.setVisibility(View.GONE);
				}
				// Registers the native container for interaction with the collected clickable
				// views, passing the choices container and icon view as well.
				nativeAd.registerViewForInteraction(host.nativeAdContainer, host.adChoicesContainer, iconView, clickableViews);
			} else if (ad instanceof com.mopub.nativeads.NativeAd) {
				host.bannerContainer.setVisibility(View.VISIBLE);
				host.adChoicesContainer.setVisibility(View.GONE);
				host.nativeAdContainer.setVisibility(View.GONE);
				com.mopub.nativeads.NativeAd nativeAd = (com.mopub.nativeads.NativeAd) ad;
				// The ad's view is built through MoPub's AdapterHelper and a ViewBinder, and its
				// child views are then shown or hidden below.
				View adView = new AdapterHelper(host.context, 0, 3).getAdView(null, null, nativeAd, new ViewBinder.Builder(0).build());
				adView.findViewById(R.id.imvCover).setVisibility(View.VISIBLE);
				adView.findViewById(R.id.imv_ad_label).setVisibility(View.VISIBLE);
				adView.findViewById(R.id.rlt_ads_label).setVisibility(View.GONE);
				adView.findViewById(R.id.native_ad_media).setVisibility(View.GONE);
				adView.findViewById(R.id.ad_media).setVisibility(View.GONE);
				adView.findViewById(R.id.advertiserView).setVisibility(View.GONE);
				// The banner container is emptied first, so exactly one MoPub view is shown after
				// each load.
				host.bannerContainer.removeAllViews();
				host.bannerContainer.addView(adView);
			}
		}
	}

	@Override
	public void onAdFailed() {
		// Failure is passed to the host without changing any container visibility.
		host.onAdLoadFailed();
	}
}
