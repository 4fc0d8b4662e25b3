// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubNative): native requests never fill.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public class MoPubNative {
    private final MoPubNativeNetworkListener listener;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setLocalExtras(Map<String, Object> localExtras) {
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
    }

    /** Reports no fill to the listener at once. */
    public void makeRequest(RequestParameters requestParameters) {
        if (listener != null) {
            // Called before makeRequest returns; the real request calls back later.
            listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
        }
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
