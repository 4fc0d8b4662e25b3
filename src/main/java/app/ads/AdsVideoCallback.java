/*
 * Video lifecycle callback that ignores its AdsFragment argument and does nothing in its one
 * override.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public class AdsVideoCallback extends VideoController.VideoLifecycleCallbacks {
    public AdsVideoCallback(AdsFragment adsFragment) {
    }

    @Override
    public void a() {
    }
}
