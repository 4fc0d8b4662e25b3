// Stand-in for the MoPub SDK (com.mopub.nativeads.MoPubAdRenderer): what MoPubNative accepts.
package com.mopub.nativeads;

public interface MoPubAdRenderer {
}
