/*
 * Sets the current sticker's alpha from the opacity seek bar. Progress is converted with
 * MathUtils.map and the constants 255, 100 and 0, then cast to int. Changes are skipped when
 * currentSticker is null, and touch start and stop do nothing.
 */
package app.photo.editor.eraser;

import android.widget.SeekBar;

import photo.editor.eraser.StickerEditor;
import app.util.MathUtils;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserFragment fragment;

    public OpacitySeekListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        EraserFragment eraserFragment = this.fragment;
        StickerEditor editorHost = eraserFragment.currentSticker;
        if (editorHost != null) {
            editorHost.setBitmapAlpha((int) MathUtils.map(i, 255.0f, 100.0f, 0.0f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
