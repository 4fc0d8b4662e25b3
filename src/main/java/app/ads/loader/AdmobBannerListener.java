/*
 * Relays AdMob banner load results to an optional AdLoadCallback. On failure it also logs the
 * error code and hides the banner container, so the failed banner takes up no layout space.
 */
package app.ads.loader;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;

public class AdmobBannerListener extends AdListener {

    public final ViewGroup bannerContainer;

    public final AdLoadCallback listener;

    public AdmobBannerListener(ViewGroup bannerContainer, AdLoadCallback listener) {
        this.bannerContainer = bannerContainer;
        this.listener = listener;
    }

    @Override
    public void onAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.v("Unity", "Admob banner failed: " + errorCode);
        // The container must be non-null; a null container would throw here before the callback is
        // told of the failure.
        bannerContainer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}
