// Stand-in for Google Mobile Ads (com.google.android.gms.ads.InterstitialAd), scrambled members:
// loads never fill and nothing is ever ready to show.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzma;

public final class InterstitialAd {
    /** Scrambled: the ad manager; it never holds a loaded ad. */
    public final zzma a = new zzma();

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /** Scrambled loadAd: reports no fill to the listener at once. */
    public void a(AdRequest request) {
        if (adListener != null) {
            // Called before this returns; the real interstitial calls back later.
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** Scrambled setAdListener. */
    public void b(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Scrambled setAdUnitId. */
    public void c(String adUnitId) {
    }

    /** Scrambled show: there is never an ad to show. */
    public void e() {
    }
}
