package app.ads.loader;

/**
 * Result of an interstitial request in the fallback chain: unavailable lets the chain try the next
 * format, skipped ends it. The ad shows (MatrixUtil, FacebookMoPubAds) report as AdDismissCallback: a failure
 * is unavailable, a dismiss is skipped.
 */
public interface InterstitialCallback extends AdDismissCallback {
    /**
     * Lets the chain move on to the next format.
     */
    void onAdUnavailable();

    void onAdSkipped();

    @Override
    default void onAdFailed() {
        onAdUnavailable();
    }

    @Override
    default void onAdDismissed() {
        onAdSkipped();
    }
}
