package editor.main.attrs;

/**
 * Styleable attribute arrays of the project's custom views.
 */
public final class Styleable {
    // CircleSizePaint: index 0 is the circle colour, given in a layout as android:color.
    public static final int[] CIRCLE_SIZE_PAINT = {android.R.attr.color};

    /**
     * Holds constants only; the private constructor stops instances from being made.
     */
    private Styleable() {
    }
}
