// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubStaticNativeAdRenderer): renders nothing.
package com.mopub.nativeads;

public class MoPubStaticNativeAdRenderer implements MoPubAdRenderer {
    public MoPubStaticNativeAdRenderer(ViewBinder viewBinder) {
    }
}
