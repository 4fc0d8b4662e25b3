/*
 * Holds a single static AsyncHttpClient created when the class loads.
 */
package app.prefs;

import com.loopj.android.http.AsyncHttpClient;

public class SettingsHolder {
	public static AsyncHttpClient settings = new AsyncHttpClient();
}
