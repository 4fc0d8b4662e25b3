/*
 * Holds PREFS_NAME, one preferences file name shared as a compile-time constant.
 */
package app.plugin.core.config;

public class PrefsConstants {
    public static final String PREFS_NAME = "ads_prefs";
}
