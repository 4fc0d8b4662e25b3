/*
 * Drives the eraser brush size from a seek bar and shows a circle preview of the brush while the
 * bar is dragged. Each change passes the progress to the activity's mapProgress with bounds 1 and
 * 128, for both the eraser stroke width and the preview size.
 */
package app.editor.gallery;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;

import app.util.MathUtils;

public class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final CloneImageActivity activity;

    public BrushSizeListener(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Programmatic progress changes are ignored, so only drags alter the brush.
        if (fromUser) {
            activity.eraserView.setStrokeWidth(activity.mapProgress(i, 1f, 128f));
            // The label gets the raw progress, not the mapped width.
            MathUtils.setNumberText(i, " px", activity.sizeCountText);
            activity.circleSizePaint.setSize((int) activity.mapProgress(i, 1f, 128f));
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
