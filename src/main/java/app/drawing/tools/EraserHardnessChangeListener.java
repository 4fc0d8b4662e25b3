/*
 * Seek-bar listener for eraser hardness. On touch start, the circleSizePaint preview is shown,
 * seeded with drawView's current hardness and size. Each change updates drawView, the percent
 * label, the preview hardness and brushChangeListener.onHardnessChanged. On touch stop, the
 * preview is hidden and onHardnessEnd is called.
 */
package app.drawing.tools;

import android.widget.SeekBar;

import app.util.MathUtils;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public class EraserHardnessChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;

    public EraserHardnessChangeListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used as the hardness directly, with no range conversion, unlike the size
        // listener.
        fragment.drawView.setHardnessEraser(progress);
        MathUtils.setNumberText(progress, " %", fragment.tvAmountHardness);


        fragment.circleSizePaint.setHardness(progress);
        fragment.brushChangeListener.onHardnessChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
        // The preview is seeded from drawView before any movement, so it looks right even if the
        // user touches the bar without dragging.
        fragment.circleSizePaint.setHardness(fragment.drawView.getHardnessEraser());
        fragment.circleSizePaint.setSize((int)fragment.drawView.getSizeEraser());

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        fragment.circleSizePaint.setShow(false);
        // Hiding the preview and notifying onHardnessEnd happen together, when the drag ends.
        fragment.brushChangeListener.onHardnessEnd();

    }
}
