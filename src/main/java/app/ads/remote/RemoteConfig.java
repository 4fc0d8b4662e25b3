package app.ads.remote;

import android.content.Context;

/**
 * Remote ad settings as stored in the preferences named prefsName.
 */
public class RemoteConfig {
    /**
     * Must be set before the first getString call.
     */
    public static String prefsName;

    /**
     * Empty when the key is not stored.
     */
    public static String getString(Context context, String key) {
        // MODE_PRIVATE keeps these settings readable by this app only.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
    }
}
