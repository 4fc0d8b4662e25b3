// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubInterstitial): loads never fill and it is
// never ready to show.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Reports no fill to the listener at once. */
    public void load() {
        if (listener != null) {
            // Called before load returns; the real interstitial calls back later.
            listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
        }
    }

    /** Same as load(). */
    public void loadAd() {
        load();
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public boolean show() {
        return false;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
