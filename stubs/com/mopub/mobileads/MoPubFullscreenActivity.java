// Stand-in for the MoPub SDK (com.mopub.mobileads.MoPubFullscreenActivity): never started, since
// no fullscreen ad is ever shown.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubFullscreenActivity extends Activity {
}
