package app.ads.loader;

/**
 * Default ad unit keys. They are hidden strings resolved through AdIdResolver; AppController empties
 * them at start and AdManager.initAdConfig fills them from the remote config.
 */
public class AdConfigKeys {
    /**
     * Not final, so remote config can overwrite them; they hold an empty string, never null, until
     * then.
     */
    public static String bannerId = "", interstitialId = "", appId = "", appOpenId = "";
    public static String rewardedInterstitialId = "", rewardedId = "", nativeId = "";
    public static String facebookBannerId = "", facebookNativeId = "", facebookInterstitialId = "",
            facebookNativeBannerId = "";

    public static String amBannerId = "", amInterstitialId = "", amHomeInterstitialId = "", amNativeId = "",
            amVideoId = "";
    public static String fbBannerId = "", fbRectangleId = "", fbInterstitialId = "", fbHomeInterstitialId = "",
            fbNativeId = "";
    public static String alBannerId = "", alRectangleId = "";
    public static String mpBannerId = "", mpRectangleId = "", mpInterstitialId = "", mpNativeId = "";

    /**
     * Final and empty, so unlike the fields above these can never be filled at run time.
     */
    public static final String BANNER_ID = "", INTERSTITIAL_ID = "", NATIVE_ID = "", REWARD_ID = "",
            APP_OPEN_ID = "", SPLASH_ID = "", EXIT_ID = "", SDK_ID = "";
}
