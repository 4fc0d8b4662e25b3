/*
 * One shared instance serves as the color picker's change listener. A change does not touch the
 * sticker; only the OK callback applies a color.
 */
package app.editor.ui.sticker;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import com.flask.colorpicker.OnColorChangedListener;

public final class ColorChangeListener implements OnColorChangedListener {
    public static final ColorChangeListener instance = new ColorChangeListener();

    @Override
    public final void onColorChanged(int color) {
        int value = StickerFragment.ZERO_VALUE;
    }
}
