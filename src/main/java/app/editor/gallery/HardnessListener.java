/*
 * Drives the eraser hardness from a seek bar. The progress goes through mapProgress with bounds 0
 * and 100 for the eraser, while the circle preview and the percent label take the raw progress.
 * Touching the bar shows the preview circle with the current size and hardness read from both
 * bars, and releasing the bar hides it.
 */
package app.editor.gallery;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;

import app.util.MathUtils;

public class HardnessListener implements SeekBar.OnSeekBarChangeListener {
    public final CloneImageActivity activity;

    public HardnessListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only user drags apply.
        if (fromUser) {
            activity.eraserView.setHardnessEraser(activity.mapProgress(i, 0f, 100f));
            MathUtils.setNumberText(i, " %", activity.hardnessCountText);
            activity.circleSizePaint.setHardness(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.circleSizePaint.setShow(true);
        activity.circleSizePaint.setSize((int) activity.mapProgress(activity.sizeSeekBar.getProgress(), 1f, 128f));
        activity.circleSizePaint.setHardness(activity.hardnessSeekBar.getProgress());
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.circleSizePaint.setShow(false);
    }
}
