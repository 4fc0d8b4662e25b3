package app.editor.ui.sticker;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import photo.editor.eraser.StickerEditor;

public final class ColorPickerCallback implements ColorPickerClickListener {
    public final StickerFragment fragment;

    public ColorPickerCallback(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        // The picked color is not used. With a sticker selected, it clears the color bitmap and
        // passes -1 to the adapter. Otherwise it does nothing.
        StickerFragment target = this.fragment;
        StickerEditor sticker = target.currentSticker;
        if (sticker != null) {
            sticker.setColorBitmap(null);
            target.colorAdapter.onColorChanged(-1);
        }
    }
}
