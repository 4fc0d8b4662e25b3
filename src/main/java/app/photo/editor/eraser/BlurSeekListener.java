/*
 * Forwards the blur seek bar's progress to the current sticker's blur size. When currentSticker is
 * null, as after the sticker is closed, changes are ignored; touch start and stop do nothing.
 */
package app.photo.editor.eraser;

import android.widget.SeekBar;

import photo.editor.eraser.StickerEditor;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserFragment fragment;

    public BlurSeekListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        StickerEditor editorHost = this.fragment.currentSticker;
        if (editorHost != null) {
            editorHost.setSizeBlur(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
