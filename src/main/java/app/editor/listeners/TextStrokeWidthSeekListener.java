package app.editor.listeners;

import android.widget.SeekBar;

import app.ads2.MatrixUtil;
import app.ads2.sticker.item.StickerImageItem;
import app.drawing.tools.SeekBarListener;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Seek bar handler that writes the selected text sticker's stroke width.
 */
public class TextStrokeWidthSeekListener extends SeekBarListener
{
    /**
     * Set at construction. selectedSticker is read again on every change, so switching stickers
     * needs no new listener.
     */
    public final TextFragment fragment;

    public TextStrokeWidthSeekListener(TextFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        StickerImageItem selectedSticker1 = fragment.selectedSticker;
        // With no sticker selected, the change is dropped and nothing is redrawn.
        if (selectedSticker1 == null)
        {
            return;
        }
        // The progress is mapped through MatrixUtil.interpolateEnd with bounds 0 and 20 before it
        // becomes the stroke width.
        selectedSticker1.getTextData().amount = MatrixUtil.interpolateEnd(progress, 0f, 20f);
        // The sticker is redrawn so the new radius shows while the bar is still being dragged.
        selectedSticker1.invalidate();
    }
}
