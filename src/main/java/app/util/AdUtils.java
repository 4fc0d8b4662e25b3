package app.util;

/**
 * Checks on the ad unit ids read from the ad config.
 */
public final class AdUtils {
    /**
     * True for a null or empty id.
     */
    public static boolean isEmpty(String text) {
        // An id of spaces counts as set; only length zero is treated as empty.
        return text == null || text.length() == 0;
    }
}
