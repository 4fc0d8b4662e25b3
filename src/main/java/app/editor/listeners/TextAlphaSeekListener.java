package app.editor.listeners;

import android.widget.SeekBar;

import app.ads2.sticker.item.StickerImageItem;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * SeekBar listener that changes the text alpha of the currently active
 * sticker.  Moving the slider updates the model and forces a redraw.
 */
public class TextAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextFragment textFragment;

    public TextAlphaSeekListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerImageItem sticker = this.textFragment.selectedSticker;
        if (sticker == null) {
            return;
        }
        // Progress is stored unscaled, so the seek bar's maximum sets the alpha range.
        sticker.getTextData().alpha = progress;
        sticker.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }
}
