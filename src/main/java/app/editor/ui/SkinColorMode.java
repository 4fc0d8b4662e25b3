/*
 * Each mode carries eight opaque ARGB swatches; SkinColorAdapter lists a mode's array and
 * SkinColorState takes its starting brush colour from it.
 */
package app.editor.ui;

/**
 * The two palettes of the colour tool.
 */
public enum SkinColorMode {
    SKIN(new int[]{0xFFF6D5C3, 0xFFEDC0A8, 0xFFE0AC8D, 0xFFD19A78, 0xFFBF8564, 0xFFA86F50, 0xFF8D5A3E, 0xFF6E4530}),
    HAIR(new int[]{0xFF2B1B12, 0xFF5A3825, 0xFF8B5A2B, 0xFFB8860B, 0xFFE6C86E, 0xFFA52A2A, 0xFF8B008B, 0xFF1E3A8A});

    public final int[] colors;

    SkinColorMode(int[] colors) {
        this.colors = colors;
    }
}
