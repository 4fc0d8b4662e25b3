package app.editor.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import app.ads2.MatrixUtil;
import app.ads2.sticker.item.StickerImageItem;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Shows panel 4 and, if the selected sticker has no stroke colour yet
 * (-1), sets it to black and moves the amount seek bar to its default.
 */
public final class TextStrokeMenuClickListener implements View.OnClickListener {

    public final TextFragment textFragment;

    public TextStrokeMenuClickListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        TextFragment fragment = this.textFragment;
        // The panel is shown on every click. The defaults below need a selected sticker whose
        // stroke colour is -1.
        fragment.showPanel(4);
        StickerImageItem sticker = fragment.selectedSticker;
        SeekBar seek = fragment.amountSeekBar;
        // -1 means no stroke colour has been set; the stroke colour panel writes -1 for "none".
        if (sticker != null && sticker.getTextData().strokeColor == -1) {
            // Only this first-time path touches the bar. A sticker that already has a stroke keeps
            // its current amount.
            sticker.getTextData().strokeColor = Color.BLACK;
            // Passes 3 with bounds 0 and 20 to MatrixUtil.percentage to get the seek bar's
            // starting progress.
            seek.setProgress((int) MatrixUtil.percentage(3.0F, 0.0F, 20.0F));
            sticker.invalidate();
        }
    }
}
