// Stand-in for Google Mobile Ads (com.google.android.gms.ads.VideoController): no video ever plays.
package com.google.android.gms.ads;

public final class VideoController {
    /** Scrambled setVideoLifecycleCallbacks. */
    public void a(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        /** Scrambled: called when the video ends. */
        public void a() {
        }
    }
}
