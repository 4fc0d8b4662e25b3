/*
 * Applies a stroke colour picked from the stroke colour list to the selected text sticker and
 * moves the list's highlight. "none" stores -1, which the stroke menu listener treats as no stroke
 * colour, and any other string is parsed with Color.parseColor.
 */
package app.editor.listeners;

import android.graphics.Color;

import app.ads2.sticker.item.StickerImageItem;
import app.frame.listeners.ColorAdapter;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Listener for the adapter used in the stroke colour panel.  When a colour
 * is selected the active sticker's stroke colour is updated immediately;
 * "none" clears it.
 */
public final class TextColorPickListener implements ColorAdapter.ColorSelectListener {

    public final TextFragment textFragment;

    public TextColorPickListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onColorSelected(int position, String color) {
        TextFragment fragment = this.textFragment;
        // When the sticker has no text data, nothing changes, not even the highlight.
        if (fragment.selectedSticker.getTextData() != null) {
            StickerImageItem sticker = fragment.selectedSticker;
            if (color.equals("none")) {
                sticker.getTextData().strokeColor = -1;
            } else {
                // parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a colour name, and
                // throws IllegalArgumentException for anything else.
                sticker.getTextData().strokeColor = Color.parseColor(color);
            }
            sticker.invalidate();
            ColorAdapter adapter = fragment.strokeColorAdapter;
            // The old position is saved before being overwritten so that both rows are bound
            // again: the new row gains the highlight and the old row loses it.
            adapter.previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(adapter.previousPosition);
        }
    }
}
