package app.ads.ids;

import android.content.Context;

/**
 * Turns a hidden ad key into its unit id. The key bytes are emptied at start (AppController), so no
 * key is decoded here and every id resolves empty: the ad code then takes its no-id path.
 */
public class AdIdResolver {
    public static byte[] bytes;

    public static AdIdResolver instance;

    public static AdIdResolver getInstance() {
        if (instance == null) instance = new AdIdResolver();
        return instance;
    }

    /**
     * Always returns an empty string, whatever the key or cache flag, so every caller must cope
     * with an empty id.
     */
    public String resolveId(Context context, String key, boolean cache) {
        return "";
    }

    /**
     * Goes through resolveId, so a subclass overriding resolveId changes both methods.
     */
    public String getString(Context context, String key, boolean cache) {
        return resolveId(context, key, cache);
    }
}
