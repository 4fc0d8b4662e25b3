/*
 * Second step of the interstitial fallback: when entry 1 is unavailable, it shows adTypeList entry
 * 2 with an InterstitialChainThree, using InterstitialChainOne's stored arguments. A skipped ad or
 * a shorter list calls onClose.
 */
package app.ads.loader;

public class InterstitialChainTwo implements InterstitialCallback {
  public final InterstitialChainOne chainOne;
  public InterstitialChainTwo(InterstitialChainOne chainOne) {
    this.chainOne = chainOne;
  }

  @Override
  public void onAdUnavailable() {
    if (AdConfig.getInstance().adTypeList.size() > 2) {
      AdManager.showInterstitial(chainOne.activity, chainOne.skipAds, AdConfig.getInstance().adTypeList.get(2), chainOne.useBackup, new InterstitialChainThree(this));
    } else {
      if (chainOne.closeCallback != null) chainOne.closeCallback.onClose();
    }
  }

  @Override
  public void onAdSkipped() {
    if (chainOne.closeCallback != null) chainOne.closeCallback.onClose();
  }
}
