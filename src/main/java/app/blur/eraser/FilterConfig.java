package app.blur.eraser;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * The mask tool's layer art: light overlays, textures (with the blend each uses: 0 SCREEN,
 * 1 MULTIPLY, 2 OVERLAY) and colour gradients. Entry 0 of each list stands for "none".
 */
public class FilterConfig {
    public static final int[] overlayResIds = {
        R.drawable.mask_light_0, R.drawable.mask_light_1, R.drawable.mask_light_2, R.drawable.mask_light_3,
        R.drawable.mask_light_4, R.drawable.mask_light_5, R.drawable.mask_light_6, R.drawable.mask_light_7,
        R.drawable.mask_light_8, R.drawable.mask_light_9, R.drawable.mask_light_10
    };

    public static final int[] textureResIds = {
        R.drawable.mask_texture_0, R.drawable.mask_texture_1, R.drawable.mask_texture_2, R.drawable.mask_texture_3,
        R.drawable.mask_texture_4, R.drawable.mask_texture_5, R.drawable.mask_texture_6, R.drawable.mask_texture_7,
        R.drawable.mask_texture_8, R.drawable.mask_texture_9, R.drawable.mask_texture_10
    };

    /**
     * One blend mode per texture, by the same index as textureResIds, so both arrays must keep the
     * same length (11).
     */
    public static final int[] textureBlendModes = {0, 1, 2, 0, 1, 2, 0, 1, 2, 0, 1};

    /**
     * Only six entries, so gradient indices run 0 to 5, not 0 to 10 like the other lists.
     */
    public static final int[] gradientResIds = {
        R.drawable.mask_gradient_0, R.drawable.mask_gradient_1, R.drawable.mask_gradient_2,
        R.drawable.mask_gradient_3, R.drawable.mask_gradient_4, R.drawable.mask_gradient_5
    };

    /** The heap the app may use, in bytes; above 1.024E7 the layers decode at full size. */
    public static double getMemorySize() {
        // maxMemory is a long and is Long.MAX_VALUE when the heap has no limit; either way the
        // result is above 1.024E7.
        return Runtime.getRuntime().maxMemory();
    }
}
