/*
 * Maps the slider's progress to the letter spacing of the text sticker selected in the fragment
 * and redraws that sticker. When no sticker is selected, moving the slider does nothing.
 */
package app.editor.listeners;

import android.os.Build;
import android.widget.SeekBar;

import app.ads2.MatrixUtil;
import app.ads2.sticker.item.StickerImageItem;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * SeekBar listener that controls the letter spacing of the currently
 * selected text sticker.
 */
public class LetterSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextFragment textFragment;

    public LetterSpacingSeekListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        StickerImageItem sticker = this.textFragment.selectedSticker;
        if (sticker != null) {
            // Paint.setLetterSpacing exists only from API 21. On older releases the sticker is
            // redrawn with its spacing unchanged.
            if (Build.VERSION.SDK_INT >= 21) {
                // Progress is passed to MatrixUtil.interpolateEnd with 0 and 1 as bounds. The
                // result becomes the spacing, which Paint measures in ems.
                sticker.getTextData().textPaint.setLetterSpacing(MatrixUtil.interpolateEnd(progress, 0.0F, 1.0F));
            }
            sticker.invalidate();
        }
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
