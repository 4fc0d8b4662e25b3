/*
 * Routes banner, interstitial and native ad requests to an ad network chosen by a short format
 * code ('am', 'fb', 'mp', plus 'sa', 'al' and 'is', which here mostly just report failure or
 * skip). It also loads network unit IDs and an ordered list of those codes from remote config.
 * Unit IDs come from AdConfig when set there, otherwise from the AdUnitIds defaults that
 * initAdConfig overwrites, and are passed through AdIdResolver before use. Callers start with the
 * first code in AdConfig.adTypeList. On failure, the interstitial chain classes and
 * preloadAdChain's nested callbacks retry later entries, up to index 3.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.ads.ids.AdIdResolver;
import app.ads.facebook.FacebookNativeAdListener;
import app.ads.remote.RemoteConfig;
import app.ads2.MatrixUtil;
import app.util.AdUtils;
import c.w.AlbumGrouper;

/**
 * Holds no state of its own: every method is static, and state lives in AdConfig, AdUnitIds,
 * MatrixUtil and FacebookMoPubAds.
 */
public class AdManager {

  /**
   * Builds the list with optString, so non-string elements are converted, e.g. ["am",1] gives
   * ["am","1"]. Malformed JSON throws JSONException to the caller; initAdConfig catches it and
   * prints the stack trace.
   */
  public static List<String> parseStringList(String jsonData) throws JSONException {
    JSONArray array = new JSONArray(jsonData);
    ArrayList<String> list = new ArrayList<String>();
    for (int i = 0; i < array.length(); i++) {
      list.add(array.optString(i));
    }
    return list;
  }


  /**
   * Tải banner quảng cáo cố định
   *
   * @param activity  Activity
   * @param container ViewGroup để hiển thị banner
   * @param style     1 cho inline, 2 cho rectangle, 3 cho smart
   * @param removeAds Xoá quảng cáo
   */
  public static void loadBanner(final Activity activity, ViewGroup container, int style, boolean removeAds, String adFormat, final AdLoadCallback loadBannerListener) {
    // With ads removed, the container is hidden and onAdLoaded is reported rather than onAdFailed,
    // so the listener sees the hidden banner as a finished load.
    if (removeAds) {
      container.setVisibility(View.GONE);
      if (loadBannerListener != null)
        loadBannerListener.onAdLoaded();
    } else if (adFormat == null) {
      if (loadBannerListener != null)
        loadBannerListener.onAdFailed();
    }
    else if (adFormat.equals("am")) {
      if (removeAds) {
        container.setVisibility(View.GONE);
        if (loadBannerListener != null)
          loadBannerListener.onAdLoaded();
        return;
      }
      // The banner ID comes from AdConfig.getAmBannerId; when it is empty the container is hidden
      // before failure is reported.
      String bannerId = AdConfig.getInstance().getAmBannerId(activity);
      if (AdUtils.isEmpty(bannerId)) {
        container.setVisibility(View.GONE);
        if (loadBannerListener != null)
          loadBannerListener.onAdFailed();
        return;
      }
      AdView adView = new AdView(activity);
      adView.setAdUnitId(bannerId);
      // Style picks the size: 1 gives BANNER, 2 gives MEDIUM_RECTANGLE, 3 gives SMART_BANNER, and
      // any other value sets no size.
      if (style == 2) {
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
      } else if (style == 3) {
        adView.setAdSize(AdSize.SMART_BANNER);
      } else if (style == 1) {
        adView.setAdSize(AdSize.BANNER);
      }
      // AdmobBannerListener receives the container and the caller's listener. The view is added to
      // the container before the request is made.
      adView.setAdListener(new AdmobBannerListener(container, loadBannerListener));
      container.addView(adView);
      AdRequest adRequest = new AdRequest.Builder().build();

      adView.loadAd(adRequest);
    }
    else if (adFormat.equals("sa")) {
      if (loadBannerListener != null)
        loadBannerListener.onAdFailed();
    }
    else if (adFormat.equals("fb")) {
      // Style 2 uses the rectangle ID and every other style uses the banner ID. An empty AdConfig
      // value falls back to the remotely configured AdUnitIds default, and the result goes through
      // AdIdResolver before FacebookMoPubAds loads it.
      if (style == 2) {
        String fbId = AdConfig.getInstance().fbRectangleId;
        if (fbId == null || fbId.equals(""))
          fbId = AdIdResolver.getInstance().resolveId(activity, AdUnitIds.fbRectangleId, true);
        else
          fbId = AdIdResolver.getInstance().resolveId(activity, AdConfig.getInstance().fbRectangleId, true);
        FacebookMoPubAds.loadFbBanner(activity, container, style, fbId, loadBannerListener);
      }
      else {
        String fbId = AdConfig.getInstance().fbBannerId;
        if (fbId == null || fbId.equals(""))
          fbId = AdIdResolver.getInstance().resolveId(activity, AdUnitIds.fbBannerId, true);
        else
          fbId = AdIdResolver.getInstance().resolveId(activity, AdConfig.getInstance().fbBannerId, true);
        FacebookMoPubAds.loadFbBanner(activity, container, style, fbId, loadBannerListener);
      }
    }
    else if (adFormat.equals("al")) {
      // Style 2 triggers AdConfig.loadAlAd, but both branches hide the container and report
      // failure, so this format never yields a banner here.
      if (style == 2) {
        AdConfig.getInstance().loadAlAd(activity);
        container.setVisibility(View.GONE);
        if (loadBannerListener != null)
          loadBannerListener.onAdFailed();
      }
      else {
        String alId = AdConfig.getInstance().alBannerId;
        if (alId == null || alId.equals(""))
          alId = AdIdResolver.getInstance().resolveId(activity, AdUnitIds.alBannerId, true);
        else
          alId = AdIdResolver.getInstance().resolveId(activity, AdConfig.getInstance().alBannerId, true);
        container.setVisibility(View.GONE);
        if (loadBannerListener != null)
          loadBannerListener.onAdFailed();
      }
    }
    else if (adFormat.equals("is")) {
    }
    else if (adFormat.equals("mp")) {
      // MoPub uses the same ID rule as 'fb': rectangle for style 2, banner otherwise, with the
      // AdConfig value first and the AdUnitIds default second.
      if (style == 2) {
        String mpId = AdConfig.getInstance().mpRectangleId;
        if (mpId == null || mpId.equals(""))
          mpId = AdIdResolver.getInstance().resolveId(activity, AdUnitIds.mpRectangleId, true);
        else
          mpId = AdIdResolver.getInstance().resolveId(activity, AdConfig.getInstance().mpRectangleId, true);
        FacebookMoPubAds.loadMopubBanner(activity, container, style, mpId, loadBannerListener);
      }
      else {
        String mpId = AdConfig.getInstance().mpBannerId;
        if (mpId == null || mpId.equals(""))
          mpId = AdIdResolver.getInstance().resolveId(activity, AdUnitIds.mpBannerId, true);
        else
          mpId = AdIdResolver.getInstance().resolveId(activity, AdConfig.getInstance().mpBannerId, true);
        FacebookMoPubAds.loadMopubBanner(activity, container, style, mpId, loadBannerListener);
      }
    }
    else {
      // Unknown format codes report failure.
      if (loadBannerListener != null)
        loadBannerListener.onAdFailed();
    }
  }

  /**
   * Hiển thị quảng cáo cố định trong Activity.
   * @param activity Activity
   * @param container ViewGroup dùng để hiển thị banner
   * @param style 1 cho inline, 2 cho rectangle, 3 cho smart
   */
  public static void showBanner(final Activity activity, ViewGroup container, int style) {
    // With a remote type list, only its first entry is loaded here, with a
    // WaterfallInterstitialListener holding the activity, container and style as the listener.
    // Without a list, the 'am' banner is loaded with no listener.
    if (AdConfig.getInstance().hasAdTypeList()) {
      String adType = AdConfig.getInstance().adTypeList.get(0);
      WaterfallInterstitialListener callback = new WaterfallInterstitialListener(null, container, activity, style, false);
      AdManager.loadBanner(activity, container, style, false, adType, callback);
    }
    else {
      AdManager.loadBanner(activity, container, style, false, "am", null);
    }
  }

  /**
   * Hiển thị quảng cáo toàn màn hình.
   *
   * @param activity   Activity
   * @param removeAds  Xoá quảng cáo
   * @param adFormat   Format quảng cáo ('am', 'fb', ...)
   * @param useBackup Sử dụng quảng cáo dự phòng
   */
  public static void showInterstitial(Activity activity, boolean removeAds, String adFormat, boolean useBackup, final InterstitialCallback loadAdListener) {
    // removeAds ends the call with onAdSkipped before the format is checked. The interstitial
    // chain listeners treat skipped as final and close without trying another network.
    if (removeAds) {
      if (loadAdListener != null)
        loadAdListener.onAdSkipped();
      return;
    }
    if (adFormat == null) {
      if (loadAdListener != null)
        loadAdListener.onAdSkipped();
    }
    else if (adFormat.equals("sa")) {
      if (loadAdListener != null)
        loadAdListener.onAdSkipped();
    }
    else if (adFormat.equals("am")) {
      // useBackup selects MatrixUtil's home interstitial, passed with true; otherwise the main one
      // is passed with false. Both are loaded by preloadAd's 'am' branch.
      if (useBackup) {
        MatrixUtil.show(activity, loadAdListener, removeAds, MatrixUtil.homeInterstitial, true);
      } else {
        MatrixUtil.show(activity, loadAdListener, removeAds, MatrixUtil.admobInterstitial, false);
      }
    }
    else if (adFormat.equals("fb")) {
      // The Facebook ads shown here are the objects preloadAd stored in FacebookMoPubAds;
      // useBackup selects the home one.
      if (useBackup) {
        FacebookMoPubAds.showFbInterstitial(activity, FacebookMoPubAds.fbInterstitialAlt, true, loadAdListener);
      } else {
        FacebookMoPubAds.showFbInterstitial(activity, FacebookMoPubAds.fbInterstitial, false, loadAdListener);
      }
    }
    else if (adFormat.equals("al")) {
      // 'al' and 'is' have no interstitial path and report skipped, which ends an interstitial
      // chain instead of falling through to the next network.
      if (loadAdListener != null)
        loadAdListener.onAdSkipped();
    }
    else if (adFormat.equals("is")) {
      if (loadAdListener != null)
        loadAdListener.onAdSkipped();
    }
    else if (adFormat.equals("mp")) {
      // Offline, MoPub reports onAdUnavailable, which lets an interstitial chain try the next
      // type.
      if (!AlbumGrouper.isOnline(activity)) {
        if (loadAdListener != null)
          loadAdListener.onAdUnavailable();
      }
      else if (FacebookMoPubAds.moPubInterstitial != null) {
        // The listener on the shared interstitial is replaced on each call, so results reach this
        // caller's loadAdListener.
        FacebookMoPubAds.moPubInterstitial.setInterstitialAdListener(new MoPubInterstitialCallback(loadAdListener));
        // delta is the time since lastLoadTime, and only a positive gap allows a show. For
        // example, a lastLoadTime equal to the current millisecond gives delta 0 and onAdSkipped.
        // After a show, lastLoadTime is set to now.
        long delta = System.currentTimeMillis() - FacebookMoPubAds.lastLoadTime;
        if (delta > 0) {
          if (FacebookMoPubAds.moPubInterstitial.isReady()) {
            FacebookMoPubAds.moPubInterstitial.show();
            FacebookMoPubAds.lastLoadTime = System.currentTimeMillis();
          } else {
            // The ad is not ready yet, so another load is started for a later call and this call
            // reports unavailable.
            FacebookMoPubAds.moPubInterstitial.loadAd();
            if (loadAdListener != null)
              loadAdListener.onAdUnavailable();
          }
        } else {
          if (loadAdListener != null)
            loadAdListener.onAdSkipped();
        }
      } else {
        // No MoPub interstitial exists yet. One is created and loaded with the configured ID for a
        // later call, and this call reports unavailable.
        FacebookMoPubAds.loadMopubInterstitial(activity, AdConfig.getInstance().getMpInterstitialId(activity), null);
        if (loadAdListener != null)
          loadAdListener.onAdUnavailable();
      }
    }
    else {
      if (loadAdListener != null)
        loadAdListener.onAdSkipped();
    }
  }

  /**
   * Calls callback.onClose on the skipped and unavailable paths. With a type list,
   * InterstitialChainOne walks adTypeList entries 0 to 3, and loadAdListener is what entry 3
   * reports to.
   */
  public static void showInterstitialWithCallback(final Activity activity, final CloseCallback callback, boolean removeAds, boolean useBackup){
    // Both outcomes end in onClose, so the caller continues whether the ad was skipped or
    // unavailable.
    final InterstitialCallback loadAdListener = new InterstitialCallback() {
      @Override
      public void onAdUnavailable() {
        if (callback != null) callback.onClose();
      }

      @Override
      public void onAdSkipped() {
        if (callback != null) callback.onClose();
      }
    };

    // Without a remote list, 'am' is the only network tried; with one, the chain starts at index
    // 0.
    if (!AdConfig.getInstance().hasAdTypeList()) {
      AdManager.showInterstitial(activity, removeAds, "am", useBackup, loadAdListener);
    }
    else {
      String adType = AdConfig.getInstance().adTypeList.get(0);
      AdManager.showInterstitial(activity, removeAds, adType, useBackup, new InterstitialChainOne(callback, activity, removeAds, useBackup, loadAdListener));
    }
  }

  /**
   * Tải quảng cáo native.
   *  @param context             Context
   * @param adFormat            Format quảng cáo ('am', 'fb', ...)
   */
  public static void loadNativeAd(final Context context, String adFormat, int layoutId, boolean hasCallToActionView, final NativeAdCallback loadAdListener) {
    if (adFormat == null) {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
    else if (adFormat.equals("am")) {
      // The native unit ID is resolved like the banner IDs: the AdConfig value if set, otherwise
      // the AdUnitIds default, then AdIdResolver.
      String adsId = AdConfig.getInstance().amNativeId;
      if (adsId == null || adsId.equals(""))
        adsId = AdIdResolver.getInstance().resolveId(context, AdUnitIds.amNativeId, true);
      else
        adsId = AdIdResolver.getInstance().resolveId(context, AdConfig.getInstance().amNativeId, true);

      // Without a native ID, a medium-rectangle AdView with the banner ID is handed to onAdLoaded
      // in place of a native ad; loadAd is not called on it here.
      if (AdUtils.isEmpty(adsId)) {
        String bannerId = AdConfig.getInstance().getAmBannerId(context);
        if (AdUtils.isEmpty(bannerId)) {
          if (loadAdListener != null)
            loadAdListener.onAdFailed();
        } else {
          AdView adView = new AdView(context);
          adView.setAdUnitId(bannerId);
          adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
          if (loadAdListener != null)
            loadAdListener.onAdLoaded(adView);
        }
      } else {
        // A unified native ad goes to NativeAdLoadedListener and ad events go to
        // AdmobNativeViewListener, both wrapping the caller's listener.
        AdLoader.Builder builder = new AdLoader.Builder(context, adsId);

        builder.forUnifiedNativeAd(new NativeAdLoadedListener(loadAdListener));
        builder.build();

        builder.withAdListener(new AdmobNativeViewListener(loadAdListener));
        builder.build().loadAd(new AdRequest.Builder().build());
      }
    }
    else if (adFormat.equals("sa")) {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
    else if (adFormat.equals("fb")) {
      String adsId = AdConfig.getInstance().fbNativeId;
      if (adsId == null || adsId.equals(""))
        adsId = AdIdResolver.getInstance().resolveId(context, AdUnitIds.fbNativeId, true);
      else
        adsId = AdIdResolver.getInstance().resolveId(context, AdConfig.getInstance().fbNativeId, true);

      // A Facebook native load needs a non-empty resolved ID. FacebookNativeAdListener receives
      // both loadAdListener and the NativeAd being loaded.
      if (adsId == null || adsId.equals("")) {
        Log.v("Unity", "FB NativeAds failed adsId = null");
        if (loadAdListener != null)
          loadAdListener.onAdFailed();
      } else {
        com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, adsId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeAdListener(loadAdListener, nativeAd)).build());
      }
    }
    else if (adFormat.equals("al")) {
      // 'al' starts AdConfig.loadAlAd but still reports failure, so this format yields no native
      // ad here.
      AdConfig.getInstance().loadAlAd(context);
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
    else if (adFormat.equals("is")) {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
    else if (adFormat.equals("mp")) {
      String adsId = AdConfig.getInstance().mpNativeId;
      if (adsId == null || adsId.equals(""))
        adsId = AdIdResolver.getInstance().resolveId(context, AdUnitIds.mpNativeId, true);
      else
        adsId = AdIdResolver.getInstance().resolveId(context, AdConfig.getInstance().mpNativeId, true);

      if (AdUtils.isEmpty(adsId)) {
        if (loadAdListener != null)
          loadAdListener.onAdFailed();
      } else {
        // Both binders map ad assets to view IDs inside layoutId, so they expect that layout to
        // hold ad_headline, ad_body, ad_app_icon and the image, media, privacy and ad-choices
        // views named below.
        MoPubNativeCallback mopubNativeListener = new MoPubNativeCallback(loadAdListener);
        MoPubNative moPubNative = new MoPubNative(context, adsId, mopubNativeListener);
        ViewBinder.Builder builder = new ViewBinder.Builder(layoutId)
            .titleId(R.id.ad_headline)
            .textId(R.id.ad_body)
            .mainImageId(R.id.imvCover)
            .iconImageId(R.id.ad_app_icon)
            .privacyInformationIconImageId(R.id.imv_ad_label);

        // The call-to-action view is bound in both binders only when the caller says the layout
        // has one.
        if (hasCallToActionView) {
          builder.callToActionId(R.id.ad_call_to_action);
        }

        MoPubStaticNativeAdRenderer bannerRenderer = new MoPubStaticNativeAdRenderer(builder.build());

        FacebookAdRenderer.FacebookViewBinder.Builder facebookBuilder = new FacebookAdRenderer.FacebookViewBinder.Builder(layoutId)
            .titleId(R.id.ad_headline)
            .textId(R.id.ad_body)
            .mediaViewId(R.id.native_ad_media)
            .adIconViewId(R.id.ad_app_icon)
            .adChoicesRelativeLayoutId(R.id.ad_choices_container);

        if (hasCallToActionView) {
          facebookBuilder.callToActionId(R.id.ad_call_to_action);
        }

        FacebookAdRenderer facebookRenderer = new FacebookAdRenderer(facebookBuilder.build());

        HashMap<String, Object> localExtras = new HashMap<>();
        localExtras.put("native_banner", true);
        moPubNative.setLocalExtras(localExtras);

        // Both renderers are registered on the same request, so either Facebook-mediated or MoPub
        // static native ads can be drawn into layoutId.
        moPubNative.registerAdRenderer(facebookRenderer);
        moPubNative.registerAdRenderer(bannerRenderer);

        EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(
            RequestParameters.NativeAdAsset.TITLE,
            RequestParameters.NativeAdAsset.TEXT,
            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
            RequestParameters.NativeAdAsset.MAIN_IMAGE,
            RequestParameters.NativeAdAsset.ICON_IMAGE
        );

        RequestParameters mRequestParameters = new RequestParameters.Builder()
            .desiredAssets(desiredAssets)
            .build();
        moPubNative.makeRequest(mRequestParameters);
      }
    }
    else {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
  }

  /**
   * Tải quảng cáo loại nào đó.
   *
   * @param context    Context
   * @param adFormat   Format quảng cáo cần tải ('am', 'fb', ...)
   * @param loadAdListener Callback sau khi quảng cáo tải xong
   */
  public static void preloadAd(final Context context, String adFormat, final ShowAdCallback loadAdListener) {
    // preloadAdChain moves to the next format only on onAdFailed. 'is' and 'mp' report loaded at
    // once without loading anything, which stops that chain. 'sa', 'al', null and unknown codes
    // fail at once.
    if (adFormat == null) {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
    else if (adFormat.equals("sa")) {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
    else if (adFormat.equals("am")) {
      // Both the main and the home interstitial are loaded into MatrixUtil, but only the main load
      // reports to loadAdListener.
      MatrixUtil.initInterstitial(context, AdConfig.getInstance().getAmInterstitialId(context), loadAdListener);
      MatrixUtil.initHomeInterstitial(context, AdConfig.getInstance().getAmHomeInterstitialId(context), null);
    }
    else if (adFormat.equals("fb")) {
      // The returned ads are stored in FacebookMoPubAds, where showInterstitial picks them up. The
      // primary one goes to fbInterstitial and the home one to fbInterstitialAlt.
      FacebookMoPubAds.fbInterstitial = FacebookMoPubAds.loadFbInterstitial(context,
          AdConfig.getInstance().getFbInterstitialId(context), loadAdListener);
      FacebookMoPubAds.fbInterstitialAlt = FacebookMoPubAds.loadFbInterstitial(context,
          AdConfig.getInstance().getFbHomeInterstitialId(context), null);
    }
    else if (adFormat.equals("al")) {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
    else if (adFormat.equals("is")) {
      if (loadAdListener != null)
        loadAdListener.onAdLoaded();
    }
    else if (adFormat.equals("mp")) {
      if (loadAdListener != null)
        loadAdListener.onAdLoaded();
    }
    else {
      if (loadAdListener != null)
        loadAdListener.onAdFailed();
    }
  }

  /**
   * Preload quảng cáo theo chuỗi dự phòng.
   *
   * @param context Context
   */
  public static void preloadAdChain(final Context context) {
    // Tries adTypeList entries in order until a preload does not fail; each nested onAdFailed
    // checks the size and moves one index on, stopping after index 3. For example, with
    // ["sa","mp"], 'sa' fails at once, 'mp' reports loaded, and nothing further runs.
    if (!AdConfig.getInstance().hasAdTypeList()) {
      AdManager.preloadAd(context, "am", null);
    } else {
      String adType = AdConfig.getInstance().adTypeList.get(0);
      AdManager.preloadAd(context, adType, new ShowAdCallback() {
        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdFailed() {
          if (AdConfig.getInstance().adTypeList.size() > 1) {
            String adType = AdConfig.getInstance().adTypeList.get(1);
            AdManager.preloadAd(context, adType, new ShowAdCallback() {
              @Override
              public void onAdLoaded() {
              }

              @Override
              public void onAdFailed() {
                if (AdConfig.getInstance().adTypeList.size() > 2) {
                  String adType = AdConfig.getInstance().adTypeList.get(2);
                  AdManager.preloadAd(context, adType, new ShowAdCallback() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailed() {
                      if (AdConfig.getInstance().adTypeList.size() > 3) {
                        String adType = AdConfig.getInstance().adTypeList.get(3);
                        AdManager.preloadAd(context, adType, null);
                      }
                    }
                  });
                }
              }
            });
          }
        }
      });
    }
  }

  /**
   * Đọc cấu hình RemoteConfig và khởi tạo ad
   *
   * @param context   Context
   * @param jsonAsset Tên SharedPreferences chứa cấu hình
   */
  public static void initAdConfig(Context context, String jsonAsset) {
    // The name is stored before any read; the per_inner lookup below opens SharedPreferences by
    // this same name.
    RemoteConfig.prefsName = jsonAsset;
    // Each non-empty remote ID replaces the matching AdUnitIds default; an empty or missing value
    // leaves the default in place.
    String id = RemoteConfig.getString(context, "am_ba");
    if (!AdUtils.isEmpty(id)) AdUnitIds.amBannerId = id;

    id = RemoteConfig.getString(context, "am_in");
    if (!AdUtils.isEmpty(id)) AdUnitIds.amInterstitialId = id;

    id = RemoteConfig.getString(context, "am_home_in");
    if (!AdUtils.isEmpty(id)) AdUnitIds.amHomeInterstitialId = id;

    id = RemoteConfig.getString(context, "am_na");
    if (!AdUtils.isEmpty(id)) AdUnitIds.amNativeId = id;

    id = RemoteConfig.getString(context, "am_vi");
    if (!AdUtils.isEmpty(id)) AdUnitIds.amVideoId = id;

    id = RemoteConfig.getString(context, "am_oa");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "fb_ba");
    if (!AdUtils.isEmpty(id)) AdUnitIds.fbBannerId = id;

    id = RemoteConfig.getString(context, "fb_re");
    if (!AdUtils.isEmpty(id)) AdUnitIds.fbRectangleId = id;

    id = RemoteConfig.getString(context, "fb_in");
    if (!AdUtils.isEmpty(id)) AdUnitIds.fbInterstitialId = id;

    id = RemoteConfig.getString(context, "fb_home_in");
    if (!AdUtils.isEmpty(id)) AdUnitIds.fbHomeInterstitialId = id;

    id = RemoteConfig.getString(context, "fb_na");
    if (!AdUtils.isEmpty(id)) AdUnitIds.fbNativeId = id;

    id = RemoteConfig.getString(context, "fb_vi");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "sa_id");
    if (!AdUtils.isEmpty(id)) { }

    // per_inner is read directly as a long. Values of 0 or less, including the missing-key
    // default, leave MatrixUtil.minIntervalMillis unchanged, while 30000 would set it to 30000.
    SharedPreferences prefs = context.getSharedPreferences(RemoteConfig.prefsName, Context.MODE_PRIVATE);
    long perInner = prefs.getLong("per_inner", 0);
    if (perInner > 0) MatrixUtil.minIntervalMillis = perInner;


    id = RemoteConfig.getString(context, "al_ba");
    if (!AdUtils.isEmpty(id)) AdUnitIds.alBannerId = id;

    id = RemoteConfig.getString(context, "al_re");
    if (!AdUtils.isEmpty(id)) AdUnitIds.alRectangleId = id;

    id = RemoteConfig.getString(context, "al_in");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "al_vi");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "is_id");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "mp_ba");
    if (!AdUtils.isEmpty(id)) AdUnitIds.mpBannerId = id;

    id = RemoteConfig.getString(context, "mp_re");
    if (!AdUtils.isEmpty(id)) AdUnitIds.mpRectangleId = id;

    id = RemoteConfig.getString(context, "mp_in");
    if (!AdUtils.isEmpty(id)) AdUnitIds.mpInterstitialId = id;

    id = RemoteConfig.getString(context, "mp_vi");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "mp_na");
    if (!AdUtils.isEmpty(id)) AdUnitIds.mpNativeId = id;

    // This ordered format list drives every waterfall above. Malformed JSON is only logged and
    // keeps the previous list.
    String jsonData = RemoteConfig.getString(context, "ad_type_list");
    if (!AdUtils.isEmpty(jsonData)) {
      try {
        JSONArray array = new JSONArray(jsonData);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
          list.add(array.optString(i));
        }
        AdConfig.getInstance().adTypeList = list;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // The reward type list and the two country lists are parsed with parseStringList and stored on
    // AdConfig the same way.
    jsonData = RemoteConfig.getString(context, "ad_reward_type_list");
    if (!AdUtils.isEmpty(jsonData)) {
      try {
        List<String> list = parseStringList(jsonData);
        AdConfig.getInstance().rewardTypeList = list;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    jsonData = RemoteConfig.getString(context, "ad_country1");
    if (!AdUtils.isEmpty(jsonData)) {
      try {
        List<String> list = parseStringList(jsonData);
        AdConfig.getInstance().country1List = list;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    jsonData = RemoteConfig.getString(context, "ad_country2");
    if (!AdUtils.isEmpty(jsonData)) {
      try {
        List<String> list = parseStringList(jsonData);
        AdConfig.getInstance().country2List = list;
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }


    id = RemoteConfig.getString(context, "am1_ba");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am1_in");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am1_home_in");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am1_na");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am1_vi");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am1_oa");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am2_ba");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am2_in");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am2_home_in");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am2_na");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am2_vi");
    if (!AdUtils.isEmpty(id)) { }

    id = RemoteConfig.getString(context, "am2_oa");
    if (!AdUtils.isEmpty(id)) { }

    // Both SDKs are initialized after all IDs and lists are set, and the preload chain runs last
    // so it reads the final adTypeList.
    MobileAds.initialize(context);

    AudienceNetworkAds.initialize(context);

    preloadAdChain(context);
  }

}
