// Stand-in for the MoPub SDK (com.mopub.nativeads.NativeAd): never made, since native loads never
// fill.
package com.mopub.nativeads;

public class NativeAd {
    private NativeAd() {
    }
}
