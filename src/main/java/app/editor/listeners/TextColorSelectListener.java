package app.editor.listeners;

import android.graphics.Color;

import app.ads2.sticker.item.StickerImageItem;
import app.frame.listeners.ColorAdapter;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Listener for the colour adapter of the text colour panel.  When a new
 * colour is selected in the adapter the active sticker's text colour is
 * changed accordingly.
 */
public final class TextColorSelectListener implements ColorAdapter.ColorSelectListener {

    public final TextFragment textFragment;
    public final ColorAdapter colorAdapter;

    public TextColorSelectListener(TextFragment textFragment, ColorAdapter colorAdapter) {
        this.textFragment = textFragment;
        this.colorAdapter = colorAdapter;
    }

    @Override
    public final void onColorSelected(int position, String color) {
        TextFragment fragment = this.textFragment;
        ColorAdapter adapter = this.colorAdapter;
        // Only the text data is checked, so selectedSticker must already be set when a colour is
        // chosen.
        if (fragment.selectedSticker.getTextData() != null) {
            StickerImageItem sticker = fragment.selectedSticker;
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
            sticker.getTextData().setColor(Color.parseColor(color));
            sticker.invalidate();
            // Both the new and the previous positions are notified, so the old highlight is
            // cleared and the new one is drawn.
            adapter.previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(adapter.previousPosition);
        }
    }
}
