/*
 * Runs when MoPub SDK initialization finishes. It starts loading an interstitial for the stored
 * activity and ad unit id. When a StartHomeParams is supplied and marks a first launch, it then
 * asks that start screen's delegate to set up its views and load ads.
 */
package app.ads.loader;

import android.app.Activity;
import android.util.Log;

import app.editor.listeners.StartHomeParams;
import com.lorlalin.paste.photo.app.check.pack.StartHomeActivity;
import com.mopub.common.SdkInitializationListener;

public final class MopubInitListener implements SdkInitializationListener {

  public final Activity activity;
  public final String adUnitId;
  public final StartHomeParams callback;

  public MopubInitListener(
      Activity activity, String adUnitId,
      StartHomeParams callback) {
    this.activity = activity;
    this.adUnitId = adUnitId;
    this.callback = callback;
  }

  @Override public final void onInitializationFinished() {
    Activity createActivity = activity;
    String cid = adUnitId;
    StartHomeParams mCallback = callback;
    Log.v("Unity", "Init Mopub successful");
    FacebookMoPubAds.loadMopubInterstitial(createActivity, cid, null);
    if (mCallback != null) {
      StartHomeActivity act = mCallback.startHomeActivity;
      boolean mIsFirst = mCallback.isFirstLaunch;
      // setupViews is called before loadAds; when it is not a first launch, neither is called from
      // here.
      if (mIsFirst) {
        act.delegate.setupViews();
        act.delegate.loadAds();
      }
    }
  }
}
