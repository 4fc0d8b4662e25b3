package modules.palette.data.colors;

/**
 * Colours a colour strip shows when no colour list is given to it.
 */
public final class ColorPalette {

    /**
     * Fully opaque ARGB values. The first two are white and black.
     */
    public static final int[] PREVIEW_COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800
    };
}
