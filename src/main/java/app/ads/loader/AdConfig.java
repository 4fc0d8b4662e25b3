/*
 * Holds one shared set of ad unit keys and turns them into concrete ids on demand. Each getter
 * uses its stored key when that key is non-null and non-empty. Otherwise it uses a default key
 * from AdConfigKeys or AdUnitIds. Either key is resolved through AdStringResolver with the given
 * Context. configure fills the keys: it stores them, may restart the MoPub SDK with the exit unit,
 * creates the shared RewardedVideoManager when an SDK id resolves, and finally asks AdManager to
 * preload the ad chain.
 */
package app.ads.loader;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.ads.config.AdStringResolver;
import app.util.AdUtils;

/**
 * Unité de gestion des ad units.
 * Chaque getter renvoie l’identifiant résolu, ou celui de la clé par défaut si aucune clé n’est définie.
 */
public class AdConfig {
    /**
     * Public and not final. getInstance creates an AdConfig only while this is null, so any code
     * that assigns it swaps the config that every caller sees.
     */
    public static AdConfig instance;

    /**
     * Creates the single instance lazily on the first call. Later calls return the same object, so
     * fields set by configure stay visible to every caller.
     */
    public static AdConfig getInstance() {
        if (instance == null) instance = new AdConfig();
        return instance;
    }

    public String sdkId;
    public String analyticsId;
    public String privacyId;

    public String nativeBannerId;
    public String splashId;
    public String appOpenId;
    public String mediaId;
    public String trackingId;

    public String bannerId;
    public String interstitialId;
    public String nativeId;

    //Fallback order used by the waterfall listeners
    public List<String> bannerFallbacks, nativeFallbacks, adTypeList, rewardTypeList;

    /**
     * Null and empty keys are treated alike. With bannerId null or "", the default
     * AdConfigKeys.BANNER_ID is resolved instead. The getters below follow the same pattern, each
     * with its own field and default key.
     */
    public String getBannerUnitId(Context context) {
        if (bannerId != null && !bannerId.equals(""))
            return AdStringResolver.getInstance().getString(context, bannerId, true);
        else
            //Default key
            return AdStringResolver.getInstance().getString(context, AdConfigKeys.BANNER_ID, true);
    }

    public String getInterstitialUnitId(Context context) {
        if (interstitialId != null && !interstitialId.equals(""))
            return AdStringResolver.getInstance().getString(context, interstitialId, true);
        else
            return AdStringResolver.getInstance().getString(context, AdConfigKeys.INTERSTITIAL_ID, true);
    }

    public String getNativeUnitId(Context context) {
        if (nativeId != null && !nativeId.equals(""))
            return AdStringResolver.getInstance().getString(context, nativeId, true);
        else
            return AdStringResolver.getInstance().getString(context, AdConfigKeys.NATIVE_ID, true);
    }

    /**
     * rewardId is declared further down and set by configure. Until configure runs it is null, so
     * the REWARD_ID default is resolved.
     */
    public String getRewardUnitId(Context context) {
        if (rewardId != null && !rewardId.equals(""))
            return AdStringResolver.getInstance().getString(context, rewardId, true);
        else
            return AdStringResolver.getInstance().getString(context, AdConfigKeys.REWARD_ID, true);
    }

    public String getAppOpenUnitId(Context context) {
        if (appOpenId != null && !appOpenId.equals(""))
            return AdStringResolver.getInstance().getString(context, appOpenId, true);
        else
            return AdStringResolver.getInstance().getString(context, AdConfigKeys.APP_OPEN_ID, true);
    }

    public String getSplashUnitId(Context context) {
        if (splashId != null && !splashId.equals(""))
            return AdStringResolver.getInstance().getString(context, splashId, true);
        else
            return AdStringResolver.getInstance().getString(context, AdConfigKeys.SPLASH_ID, true);
    }

    public String getExitUnitId(Context context) {
        if (exitId != null && !exitId.equals(""))
            return AdStringResolver.getInstance().getString(context, exitId, true);
        else
            return AdStringResolver.getInstance().getString(context, AdConfigKeys.EXIT_ID, true);
    }


    /**
     * These keys are set only by configure. getExitUnitId and getRewardUnitId above read exitId
     * and rewardId.
     */
    public String debugId, testId, exitId, promoId, videoId, fullscreenId, rewardId, feedId;

    /**
     * True only when adTypeList is non-null and has at least one entry. The waterfall listeners
     * read entries 1 to 3 of this list.
     */
    public boolean hasAdTypeList() {
        return adTypeList != null && adTypeList.size() > 0;
    }


    /**
     * Stores the keys and starts SDK work in a fixed order. The exit key comes first, since it may
     * restart MoPub. Then come the promo, fullscreen and tracking keys, then the plain ids and the
     * SDK key, and last the ad chain preload. For the exit, promo, fullscreen and tracking keys, a
     * null or empty argument leaves the resolved value empty and skips that key's step.
     */
    public int configure(Context context, String bannerId, String nativeId, String interstitialId,
                         String sdkId, String analyticsId, String gmp_APP_ID,
                         String privacyId,
                         String nativeBannerId, String splashId, String appOpenId, String publicId,
                         String mediaId, String trackingId,
                         String videoId, String rewardId, String fullscreenId, String STB_IDS,
                         String promoId,
                         String debugId, String testId, String exitId, String secureId,
                         String feedId) {

        this.debugId = debugId;
        this.testId = testId;
        this.exitId = exitId;
        this.feedId = feedId;

        // Starts empty, so a missing exitId leaves exitAdUnit as "" and the MoPub restart below is
        // skipped.
        String exitAdUnit = "";
        if (exitId != null && !exitId.equals(""))

            exitAdUnit = AdStringResolver.getInstance().getString(context, this.exitId, true);
        // Needs an Activity because initMopub takes one; with a plain Context the exit key is
        // stored but MoPub is left alone. Clearing mopubInitialized first defeats initMopub's
        // early return, so the SDK is initialized again with this unit even if it already was.
        // Passing null params means no first-launch home setup runs from this call.
        if (exitAdUnit != null && !exitAdUnit.equals("") && context instanceof Activity) {
            // Force a new MoPub initialization with this ad unit
            FacebookMoPubAds.mopubInitialized = false;
            FacebookMoPubAds.initMopub((Activity) context, exitAdUnit, null);
        }

        this.promoId = promoId;
        String promoAdUnit = "";
        if (promoId != null && !promoId.equals(""))
            promoAdUnit = AdStringResolver.getInstance().getString(context, this.promoId, true);
        if (promoAdUnit != null && !promoAdUnit.equals("") && context instanceof Activity) {
            Activity activity = (Activity) context;
        }


        this.videoId = videoId;

        this.fullscreenId = fullscreenId;
        this.rewardId = rewardId;

        String fullscreenAdUnit = "";
        if (fullscreenId != null && !fullscreenId.equals(""))
            fullscreenAdUnit = AdStringResolver.getInstance().getString(context, this.fullscreenId, true);
        if (fullscreenAdUnit != null && !fullscreenAdUnit.equals("") && context instanceof Activity) {
            Activity activity = (Activity) context;
        }

        this.trackingId = trackingId;

        String trackingAdUnit = "";
        if (trackingId != null && !trackingId.equals(""))
            trackingAdUnit = AdStringResolver.getInstance().getString(context, this.trackingId, true);

        AdUtils.isEmpty(trackingAdUnit);

        this.privacyId = privacyId;
        this.splashId = splashId;
        this.appOpenId = appOpenId;
        this.nativeBannerId = nativeBannerId;
        this.mediaId = mediaId;
        this.bannerId = bannerId;
        this.nativeId = nativeId;
        this.interstitialId = interstitialId;
        this.sdkId = sdkId;
        this.analyticsId = analyticsId;

        // Unlike the exit key, an empty sdkId falls back to AdConfigKeys.SDK_ID, so the manager
        // check below can still pass without a configured key.
        String sdkAppId = "";
        if (sdkId != null && !sdkId.equals(""))
            sdkAppId = AdStringResolver.getInstance().getString(context, this.sdkId, true);
        else
            sdkAppId = AdStringResolver.getInstance().getString(context, AdConfigKeys.SDK_ID, true);
        // A RewardedVideoManager is created only while the shared instance is null. Later
        // configure calls with a valid SDK id keep the existing one.
        if (sdkAppId != null && !sdkAppId.equals("")) {
            // Create the shared instance only once
            if (RewardedVideoManager.instance == null)
                RewardedVideoManager.instance = new RewardedVideoManager(context);
        }


        // Runs last, after every field above has been assigned. configure then returns 1 on every
        // path.
        AdManager.preloadAdChain(context);
        return 1;

    }



    /**
     * Network-specific ids set by the remote config; an empty one falls back to the AdUnitIds default.
     */
    public String amBannerId, amInterstitialId, amHomeInterstitialId, amNativeId;
    public String fbBannerId, fbRectangleId, fbInterstitialId, fbHomeInterstitialId, fbNativeId;
    public String alBannerId, mpBannerId, mpRectangleId, mpInterstitialId, mpNativeId;

    public List<String> country1List, country2List;

    /**
     * The network getters delegate to resolve with their own field and AdUnitIds default. For
     * example, amBannerId left null resolves AdUnitIds.amBannerId.
     */
    public String getAmBannerId(Context context) {
        return resolve(context, amBannerId, AdUnitIds.amBannerId);
    }

    public String getAmInterstitialId(Context context) {
        return resolve(context, amInterstitialId, AdUnitIds.amInterstitialId);
    }

    public String getAmHomeInterstitialId(Context context) {
        return resolve(context, amHomeInterstitialId, AdUnitIds.amHomeInterstitialId);
    }

    public String getFbInterstitialId(Context context) {
        return resolve(context, fbInterstitialId, AdUnitIds.fbInterstitialId);
    }

    public String getFbHomeInterstitialId(Context context) {
        return resolve(context, fbHomeInterstitialId, AdUnitIds.fbHomeInterstitialId);
    }

    public String getMpInterstitialId(Context context) {
        return resolve(context, mpInterstitialId, AdUnitIds.mpInterstitialId);
    }

    /**
     * The shared form of the getter pattern: a non-null, non-empty id wins, otherwise defaultId is
     * resolved. Both go through AdStringResolver with the same flag.
     */
    public String resolve(Context context, String id, String defaultId) {
        if (id != null && !id.equals(""))
            return AdStringResolver.getInstance().getString(context, id, true);
        else
            return AdStringResolver.getInstance().getString(context, defaultId, true);
    }

    /**
     * AppLovin is not linked into this build: there is nothing to load.
     */
    public void loadAlAd(Context context) {
    }
}
