package app.ads.loader;

/**
 * Callback pour le chargement d’une native : succès ou échec.
 */
//Delegate for native ads to communicate the success or failure to parent activity/
//fragment
public interface NativeAdCallback {
    /**
     * The object belongs to the ad network; MoPubNativeCallback passes a MoPub NativeAd.
     */
    void onAdLoaded(Object nativeAd);
    void onAdFailed();
}
