/*
 * Forwards each successfully loaded AdMob unified native ad to an optional NativeAdCallback and
 * does nothing when no callback was given; load failures are not handled here.
 */
package app.ads.loader;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final NativeAdCallback callback;

    public NativeAdLoadedListener(NativeAdCallback callback) {
        this.callback = callback;
    }

    @Override public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        if (callback != null) {
            callback.onAdLoaded(nativeAd);
        }
    }
}
