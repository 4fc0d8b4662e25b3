package c.t.b.a.w0;

import android.content.Context;

/**
 * Screen sizes for the sticker and frame panels, read once when the application starts.
 */
public final class ScreenSizes {
    /**
     * Screen width in pixels; 0 until readScreenWidth(Context) has run.
     */
    public static int screenWidth;

    /**
     * Reads the screen width from the display metrics.
     */
    public static void readScreenWidth(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the sticker pages. Their grid shows two rows of four cells, each half of this
     * high and 1.3 times that wide, so four cells span the screen width.
     */
    public static int stickerPageHeight() {
        // Worked example: a 1080-pixel width gives 415 (1080 / 2.6 = 415.38, truncated). Each cell
        // is then 207.5 high and about 270 wide, and four cells make about 1079. Before
        // readScreenWidth has run, this returns 0.
        return (int) (screenWidth / 2.6);
    }

    /**
     * Height of the sticker category strip, one eighth of the screen width.
     */
    public static int categoryStripHeight() {
        // Integer division drops the remainder, so 1080 gives 135 and 1085 also gives 135.
        return screenWidth / 8;
    }
}
