/*
 * Holds three public constant arrays of integer identifiers, with one, eight and thirteen entries,
 * and has no behavior of its own.
 */
package app.ads2;

public final class AdResourceIds {

    /**
     * Only the array references are final; any caller can still overwrite their elements.
     */
    public static final int[] ATTR_IDS_A = {
            2130968763
    };

    public static final int[] ATTR_IDS_B = {
            2130968846,
            2130968847,
            2130968848,
            2130968978,
            2130969191,
            2130969200,
            2130969277,
            2130969456
    };

    public static final int[] ATTR_IDS_C = {
            2130969515,
            2130969516,
            2130969517,
            2130969518,
            2130969519,
            2130969520,
            2130969521,
            2130969522,
            2130969523,
            2130969524,
            2130969525,
            2130969526,
            2130969527
    };


}
