/*
 * Moves the color list's selection and recolors the current sticker. "none" restores the original
 * bitmap. Any other string is parsed with Color.parseColor and tinted from the original, so
 * repeated picks never stack tints.
 */
package app.editor.ui.sticker;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.StickerEditor;

import app.frame.listeners.ColorAdapter;

public final class StickerColorSelectListener implements ColorAdapter.ColorSelectListener {
    public final StickerFragment fragment;

    public StickerColorSelectListener(final StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorSelected(int position, String color) {
        ColorAdapter adapter = this.fragment.colorAdapter;
        // The old position must be saved before selectedPosition is overwritten; otherwise both
        // notifications would refresh only the new row.
        adapter.previousPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        adapter.notifyItemChanged(position);
        adapter.notifyItemChanged(adapter.previousPosition);
        // The selection moves even when no sticker is selected.
        if (this.fragment.currentSticker != null) {
            // color must not be null, since equals is called on it.
            if (color.equals("none"))
                this.fragment.currentSticker.setColorBitmap(this.fragment.currentSticker.originalBitmap);
            else{
                // parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
                // for strings it cannot parse.
                int tint = Color.parseColor(color);
                Bitmap originalBitmap = this.fragment.currentSticker.originalBitmap;
                this.fragment.currentSticker.setColorBitmap(StickerEditor.tintBitmap(originalBitmap, tint));
            }
        }
    }
}
