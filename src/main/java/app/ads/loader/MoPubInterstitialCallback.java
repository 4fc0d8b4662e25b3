/*
 * Listens to a MoPub interstitial and passes on only its dismissal to the AdDismissCallback, then
 * reloads the shared FacebookMoPubAds.moPubInterstitial for the next show.
 */
package app.ads.loader;

import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public class MoPubInterstitialCallback implements MoPubInterstitial.InterstitialAdListener {

    public final AdDismissCallback listener;

    public MoPubInterstitialCallback(AdDismissCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        // Failure is only logged; listener.onAdFailed is never called here, so the owner hears of
        // no failure through this class.
        Log.v("Unity","Mopub interstitial failed: " + errorCode.toString());
        
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        
        if (listener != null)
            listener.onAdDismissed();
        // Reloads the shared interstitial after each dismiss. FacebookMoPubAds.moPubInterstitial must
        // not be null at this point.
        FacebookMoPubAds.moPubInterstitial.load();
    }
}
