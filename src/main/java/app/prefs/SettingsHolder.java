package app.prefs;

import app.store.state.shared.Settings;

public class SettingsHolder {
	/**
	 * One process-wide Settings object, created when this class is first used.
	 */
	public static Settings settings = new Settings();
}
