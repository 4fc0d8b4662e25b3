/*
 * Handles only AdMob native ad load failures: it logs the error code and notifies an optional
 * NativeAdCallback, leaving other AdListener events at their default behaviour.
 */
package app.ads.loader;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public class AdmobNativeViewListener extends AdListener {

    public final NativeAdCallback callback;

    public AdmobNativeViewListener(NativeAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.v("Unity", "Admob Native View failed: " + errorCode);
        if (callback != null) {
            callback.onAdFailed();
        }
    }

}
