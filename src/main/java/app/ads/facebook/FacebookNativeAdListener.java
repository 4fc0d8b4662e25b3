/*
 * Bridges Facebook native ad events to a NativeAdCallback: errors and unusable loads become
 * onAdFailed, and a usable load of the wrapped NativeAd becomes onAdLoaded. Media, click and
 * impression events are ignored.
 */
package app.ads.facebook;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import app.ads.loader.NativeAdCallback;
import app.util.MathUtils;

public class FacebookNativeAdListener implements NativeAdListener {
	public final NativeAdCallback listener;
	public final NativeAd nativeAd;
	
	public FacebookNativeAdListener(NativeAdCallback listener,NativeAd nativeAd) {
		this.listener = listener;
		this.nativeAd = nativeAd;
	}
	
	@Override
	public void onMediaDownloaded(Ad ad) {
		
	}
	@Override
	public void onError(Ad ad, AdError adError) {
        Log.v("Unity", MathUtils.createBuilder("FB NativeAds failed: ").append(adError.getErrorMessage()).toString());
		if (listener != null)
			listener.onAdFailed();
	}
	
	@Override
	public void onAdLoaded(Ad ad) {
		// Only the NativeAd this listener was built with counts; a null ad or a different ad
		// instance is reported as a failure.
		if (nativeAd != null && nativeAd == ad) {
			if (!nativeAd.isAdLoaded()) {
				Log.v("Unity", "FB NativeAds failed: not loaded");
				if (listener != null)
					listener.onAdFailed();
			}
			else if (nativeAd.isAdInvalidated()) {
				Log.v("Unity", "FB NativeAds failed: isAdInvalidated");
				if (listener != null)
					listener.onAdFailed();
			}
			else {
				// Detaches any previously registered view before the ad is passed on.
				nativeAd.unregisterView();
				
				if (listener != null)
					listener.onAdLoaded(nativeAd);
			}
		}
		else {
			Log.v("Unity", "FB NativeAds failed: null");
			if (listener != null)
				listener.onAdFailed();
		}
	}
	
	@Override
	public void onAdClicked(Ad ad) {
		
	}
	@Override
	public void onLoggingImpression(Ad ad) {
		
	}
}
