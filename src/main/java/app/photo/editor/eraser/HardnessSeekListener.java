/*
 * Drives brush hardness from its seek bar. When a drag starts, the circle preview appears, set to
 * the eraser's current size and hardness. Each progress change then updates both the preview and
 * eraserView, and the preview hides when the drag ends. eraserView must be non-null before the bar
 * moves.
 */
package app.photo.editor.eraser;

import android.widget.SeekBar;

public class HardnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EraserFragment fragment;

    public HardnessSeekListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        EraserFragment eraserFragment = this.fragment;
        eraserFragment.circleSizePaint.setHardness(i);
        eraserFragment.eraserView.setHardnessEraser(i);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        EraserFragment eraserFragment = this.fragment;
        eraserFragment.circleSizePaint.setShow(true);
        eraserFragment.circleSizePaint.setSize(eraserFragment.eraserView.getSizeEraser());
        eraserFragment.circleSizePaint.setHardness(eraserFragment.eraserView.getHardness());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.fragment.circleSizePaint.setShow(false);
    }
}
