package app.net.image;

import android.graphics.Bitmap;

import com.mopub.volley.Response;
import com.mopub.volley.toolbox.ImageLoader;

/**
 * Success path: caches the bitmap under cacheKey first, then completes whatever request is still
 * pending for that key.
 */
public class BitmapResponseListener implements Response.Listener<Bitmap> {
    public final ImageLoader imageLoader;
    public final String cacheKey;

    public BitmapResponseListener(ImageLoader imageLoader, String cacheKey) {
        this.imageLoader = imageLoader;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onResponse(Bitmap response) {
        // Update the cache.
        imageLoader.c.putBitmap(cacheKey, response);
        // Remove the pending request for this key.
        ImageLoader.c_2 request = imageLoader.d.remove(cacheKey);
        // Null when nothing is pending for the key. The bitmap stays cached either way.
        if (request != null) {
            // Hand the bitmap to the pending request.
            request.b = response;
            // Deliver the request.
            imageLoader.a(cacheKey, request);
        }
    }
}
