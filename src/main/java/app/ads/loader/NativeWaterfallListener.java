/*
 * Native-ad fallback chain built from nested NativeAdCallbacks. When a load fails, it asks
 * AdManager.loadNativeAd for the next adTypeList entry with the same context, size and show flag.
 * A success at any step goes straight to nextListener.onAdLoaded. nextListener.onAdFailed fires
 * once the list runs out. Entry 0 is never loaded here.
 */
package app.ads.loader;

import android.content.Context;

/**
 * Chaîne de repli pour les natives : en cas d’échec, essaie les entrées suivantes
 * de la liste de repli, dans l’ordre, jusqu’à la quatrième.
 */
public class NativeWaterfallListener implements NativeAdCallback {

    /**
     * Receives the single final outcome of the whole chain. It may be null, in which case results
     * are dropped.
     */
    public final NativeAdCallback nextListener;
    public final Context context;
    public final int adSize;
    public final boolean showAfterLoad;


    public NativeWaterfallListener(NativeAdCallback finalListener, Context context,
                                   int adSize, boolean showAfterLoad) {
        this.nextListener = finalListener;
        this.context = context;
        this.adSize = adSize;
        this.showAfterLoad = showAfterLoad;

    }


    @Override
    public void onAdLoaded(Object nativeAd) {
        if (nextListener != null) nextListener.onAdLoaded(nativeAd);
    }

    /**
     * Tries entries 1, 2 and 3 of adTypeList in order, each only after the previous one
     * fails. A list of size 1 fails at once.
     */
    @Override
    public void onAdFailed() {
        // The list is read from AdConfig at each step, not captured once. Example with three
        // entries: entry 1 fails, so size > 2 loads entry 2; that fails, size > 3 is false, and
        // nextListener.onAdFailed is called.
        if (AdConfig.getInstance().adTypeList.size() > 1) {
            AdManager.loadNativeAd(context, AdConfig.getInstance().adTypeList.get(1), adSize, showAfterLoad,
                    new NativeAdCallback() {
                        @Override
                        public void onAdLoaded(Object ad) {
                            if (nextListener != null)
                                nextListener.onAdLoaded(ad);
                        }

                        @Override
                        public void onAdFailed() {
                            if (AdConfig.getInstance().adTypeList.size() > 2) {
                                AdManager.loadNativeAd(context, AdConfig.getInstance().adTypeList.get(2), adSize,
                                        showAfterLoad,
                                        new NativeAdCallback() {
                                            @Override
                                            public void onAdLoaded(Object ad) {
                                                if (nextListener != null)
                                                    nextListener.onAdLoaded(ad);
                                            }

                                            @Override
                                            public void onAdFailed() {
                                                if (AdConfig.getInstance().adTypeList.size() > 3) {
                                                    // The last step hands nextListener itself to the
                                                    // loader, so entry 3's result reaches the caller
                                                    // directly with no further fallback.
                                                    AdManager.loadNativeAd(context, AdConfig.getInstance().adTypeList.get(3),
                                                            adSize,
                                                            showAfterLoad,
                                                            nextListener);
                                                } else {
                                                    if (nextListener != null)
                                                        nextListener.onAdFailed();
                                                }
                                            }
                                        });
                            } else {
                                if (nextListener != null)
                                    nextListener.onAdFailed();
                            }
                        }
                    });

        } else {
            if (nextListener != null)

                nextListener.onAdFailed();
        }
    }


}
