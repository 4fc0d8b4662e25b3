/*
 * Handles a failed image request for one cache key. It takes the pending entry for that key out of
 * the loader's d map, attaches the error, and passes it to the loader's a method. If no entry is
 * pending, the failure is dropped.
 */
package app.net.image;

import com.mopub.volley.Response;
import com.mopub.volley.VolleyError;
import com.mopub.volley.toolbox.ImageLoader;

public class BitmapErrorListener implements Response.ErrorListener {
    public final ImageLoader imageLoader;
    public final String cacheKey;

    public BitmapErrorListener(ImageLoader imageLoader, String cacheKey) {
        this.imageLoader = imageLoader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ImageLoader.c_2 request = imageLoader.d.remove(
                cacheKey);
        // Removing the entry before delivering means a second error for the same key finds nothing
        // and does nothing.
        if (request != null) {
            request.setError(error);

            imageLoader.a(cacheKey, request);
        }
    }
}
