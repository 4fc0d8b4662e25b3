/*
 * First step of the interstitial fallback started by AdManager.showInterstitialWithCallback,
 * holding the show arguments for the whole chain. When adTypeList entry 0 is unavailable, it shows
 * entry 1 with an InterstitialChainTwo. With no entry 1, or when the ad is skipped, it calls
 * onClose.
 */
package app.ads.loader;

import android.app.Activity;

public class InterstitialChainOne implements InterstitialCallback {
  public final Activity activity;
  public final boolean skipAds;
  public final boolean useBackup;
  public final CloseCallback closeCallback;
  public final InterstitialCallback finalCallback;

  public InterstitialChainOne(CloseCallback callback, Activity activity, boolean removeAds, boolean useBackup, InterstitialCallback finalCallback) {
    this.closeCallback = callback;
    this.activity = activity;
    this.skipAds = removeAds;
    this.useBackup = useBackup;
    this.finalCallback = finalCallback;
  }

  @Override
  public void onAdUnavailable() {
    if (AdConfig.getInstance().adTypeList.size() > 1) {
      AdManager.showInterstitial(activity, skipAds, AdConfig.getInstance().adTypeList.get(1), useBackup, new InterstitialChainTwo(this));
    }
    else {
      if (closeCallback != null) closeCallback.onClose();
    }
  }

  @Override
  public void onAdSkipped() {
    if (closeCallback != null) closeCallback.onClose();
  }
}
