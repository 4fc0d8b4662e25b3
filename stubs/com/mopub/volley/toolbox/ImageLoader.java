// Stand-in for MoPub's bundled Volley (com.mopub.volley.toolbox.ImageLoader), scrambled members.
// Nothing is ever fetched, so nothing is ever delivered.
package com.mopub.volley.toolbox;

import android.graphics.Bitmap;

import com.mopub.volley.VolleyError;

import java.util.HashMap;

public class ImageLoader {
    /** Scrambled: the bitmap cache. */
    public ImageCache c;
    /** Scrambled: requests still pending, by cache key. */
    public final HashMap<String, c_2> d = new HashMap<>();

    /** Scrambled: delivers a finished request; with no requests made, there is nobody to tell. */
    public void a(String cacheKey, c_2 request) {
    }

    public interface ImageCache {
        void putBitmap(String url, Bitmap bitmap);
    }

    /** Scrambled: a pending request. */
    public static class c_2 {
        /** Scrambled: the bitmap it got. */
        public Bitmap b;
        private VolleyError error;

        public void setError(VolleyError error) {
            this.error = error;
        }
    }
}
