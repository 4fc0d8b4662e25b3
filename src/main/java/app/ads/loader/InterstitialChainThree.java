/*
 * Last step of the interstitial fallback: when entry 2 is unavailable, it shows adTypeList entry 3
 * with the chain's final callback, reading the arguments through InterstitialChainTwo from
 * InterstitialChainOne. Otherwise it calls onClose.
 */
package app.ads.loader;

public class InterstitialChainThree implements InterstitialCallback {

  public final InterstitialChainTwo chainTwo;
  public InterstitialChainThree(InterstitialChainTwo chainTwo) {
    this.chainTwo = chainTwo;
  }

  @Override
  public void onAdUnavailable() {
    if (AdConfig.getInstance().adTypeList.size() > 3) {
      AdManager.showInterstitial(chainTwo.chainOne.activity, chainTwo.chainOne.skipAds, AdConfig.getInstance().adTypeList.get(3), chainTwo.chainOne.useBackup, chainTwo.chainOne.finalCallback);
    } else {
      if (chainTwo.chainOne.closeCallback != null) chainTwo.chainOne.closeCallback.onClose();
    }
  }

  @Override
  public void onAdSkipped() {
    if (chainTwo.chainOne.closeCallback != null) chainTwo.chainOne.closeCallback.onClose();
  }
}
