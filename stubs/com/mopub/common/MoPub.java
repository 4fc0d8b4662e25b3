// Stand-in for the MoPub SDK (com.mopub.common.MoPub): lifecycle calls do nothing; set-up finishes
// at once.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;

public class MoPub {
    /** There is nothing to set up, so the listener hears at once that set-up has finished. */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        if (listener != null) {
            // Called before initializeSdk returns; the real SDK calls back later.
            listener.onInitializationFinished();
        }
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
