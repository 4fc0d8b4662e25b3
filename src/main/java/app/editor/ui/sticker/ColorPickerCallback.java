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
        // With a sticker selected, it tints the sticker with the picked color and passes -1 to
        // the adapter. Otherwise it does nothing.
        StickerFragment target = this.fragment;
        StickerEditor sticker = target.currentSticker;
        if (sticker != null) {
            sticker.setColorBitmap(StickerEditor.tintBitmap(sticker.originalBitmap, color));
            target.colorAdapter.select(-1);
        }
    }
}
