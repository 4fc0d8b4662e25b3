/*
 * A banner fallback chain, despite the class name. Each failure loads the next adTypeList entry
 * through AdManager.loadBanner into the same container, with the same activity, size and show
 * flag. A success at any step is passed to nextListener.onAdLoaded. When the entries run out,
 * nextListener.onAdFailed is called. The list is read from AdConfig at each step.
 */
package app.ads.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Chaîne de repli pour les bannières : en cas d’échec, essaie les entrées suivantes
 * de la liste de repli, dans l’ordre, jusqu’à la quatrième.
 */
public class WaterfallInterstitialListener implements AdLoadCallback {

    /**
     * Final receiver of the chain's outcome; null means results are dropped.
     */
    public final AdLoadCallback nextListener;
    public final ViewGroup container;
    public final Activity activity;
    public final int adSize;
    public final boolean showAfterLoad;


    public WaterfallInterstitialListener(AdLoadCallback finalListener, ViewGroup container,
                                         Activity activity, int adSize,
                                          boolean showAfterLoad) {

        this.nextListener = finalListener;
        this.container = container;
        this.activity = activity;
        this.adSize = adSize;
        this.showAfterLoad = showAfterLoad;


    }


    /**
     * Tries entries 1, 2 and 3 of adTypeList in order, each only after the previous one
     * fails. Entry 0 is never loaded here.
     */
    @Override
    public void onAdFailed() {
        if (AdConfig.getInstance().adTypeList.size() > 1) {
            // Made visible again before each retry because a failed banner load may have left the
            // container GONE; the FacebookMoPubAds banner loaders do that on error.
            container.setVisibility(View.VISIBLE);
            AdManager.loadBanner(activity, container, adSize, showAfterLoad, AdConfig.getInstance().adTypeList.get(1),
                    new AdLoadCallback() {
                        @Override
                        public void onAdFailed() {
                            // Example with two entries: entry 1 fails, size > 2 is false, so the
                            // caller's onAdFailed runs and no third load is tried.
                            if (AdConfig.getInstance().adTypeList.size() > 2) {
                                container.setVisibility(View.VISIBLE);
                                AdManager.loadBanner(activity, container, adSize, showAfterLoad, AdConfig.getInstance().adTypeList.get(2),
                                        new AdLoadCallback() {
                                            @Override
                                            public void onAdFailed() {
                                                if (AdConfig.getInstance().adTypeList.size() > 3) {
                                                    container.setVisibility(View.VISIBLE);
                                                    // The final step passes nextListener directly, so
                                                    // entry 3's success or failure reaches the caller
                                                    // with no further fallback.
                                                    AdManager.loadBanner(activity, container, adSize, showAfterLoad, AdConfig.getInstance().adTypeList.get(3),
                                                            nextListener);
                                                } else {
                                                    if (nextListener != null)
                                                        nextListener.onAdFailed();
                                                }
                                            }

                                            @Override
                                            public void onAdLoaded() {
                                                if (nextListener != null)
                                                    nextListener.onAdLoaded();
                                            }
                                        });
                            } else {
                                if (nextListener != null)
                                    nextListener.onAdFailed();
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            if (nextListener != null) nextListener.onAdLoaded();
                        }
                    });

        } else {
            if (nextListener != null)

                nextListener.onAdFailed();
        }
    }

    /**
     * Runs when this listener is itself the first loader's callback; a success is simply
     * forwarded.
     */
    @Override
    public void onAdLoaded() {
        if (nextListener != null)

            nextListener.onAdLoaded();
    }

}
