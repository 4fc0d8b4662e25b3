/*
 * Adapts MoPub native events to a NativeAdCallback: a failure is logged and reported, and a load
 * passes the NativeAd on as an Object. A null listener turns both into no-ops.
 */
package app.ads.loader;

import android.util.Log;

import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

public class MoPubNativeCallback implements MoPubNative.MoPubNativeNetworkListener {

    public final NativeAdCallback listener;

    public MoPubNativeCallback(NativeAdCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onNativeFail(NativeErrorCode errorCode) {
        Log.v("Unity","Mopub native failed: " + errorCode.toString());
        if (listener != null) listener.onAdFailed();
    }

    @Override
    public void onNativeLoad(NativeAd nativeAd) {
        
        if (listener != null) listener.onAdLoaded(nativeAd);
    }

}
