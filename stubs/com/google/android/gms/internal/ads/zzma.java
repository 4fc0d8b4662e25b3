// Stand-in for Google Mobile Ads internals (com.google.android.gms.internal.ads.zzma): the
// interstitial's ad manager, which never holds a loaded ad.
package com.google.android.gms.internal.ads;

public final class zzma {
    /** Scrambled: the loaded ad, always null. */
    public zzks e_4;
}
