// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener). Every event is a no-op.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    /** Scrambled: called when a shown ad closes. */
    public void g() {
    }

    /** Scrambled: called when an ad has loaded. */
    public void k() {
    }
}
