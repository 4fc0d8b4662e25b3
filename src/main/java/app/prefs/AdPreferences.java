/*
 * Writes in-house ad flags to the preferences file named by PrefsConstants.PREFS_NAME, through a
 * lazily created instance or a static method.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.plugin.core.config.PrefsConstants;

public class AdPreferences {
	public static AdPreferences instance;

	public static AdPreferences getInstance() {
		if (instance == null) {
			instance = new AdPreferences();
		}
		return instance;
	}
	
	public void setHideMyAd(final Context context, final boolean value) {
		// Mode 0 is Context.MODE_PRIVATE; apply writes to disk asynchronously.
		SharedPreferences.Editor editor = context.getSharedPreferences(PrefsConstants.PREFS_NAME, 0).edit();
		editor.putBoolean("hide_my_ad", value);
		editor.apply();
	}

	/**
	 * Records the in-house ad download result: whether my ads are hidden and how many were loaded.
	 */
	public static void store(final Context context, final boolean hideMyAd, final int count) {
		// Both keys go through one editor, so they are applied together.
		SharedPreferences.Editor editor = context.getSharedPreferences(PrefsConstants.PREFS_NAME, 0).edit();
		editor.putBoolean("hide_my_ad", hideMyAd);
		editor.putInt("my_ad_count", count);
		editor.apply();
	}
}
