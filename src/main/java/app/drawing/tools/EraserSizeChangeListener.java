/*
 * Seek-bar listener for eraser size. It works like the hardness listener but maps progress to
 * pixels. On touch start, the circleSizePaint preview is shown with drawView's current values.
 * Each change sets the eraser size, the px label and the preview size, and calls
 * brushChangeListener.onSizeChanged. On touch stop, the preview is hidden and onSizeEnd is called.
 */
package app.drawing.tools;

import android.widget.SeekBar;

import app.util.MathUtils;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public class EraserSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final DrawImageFragment fragment;

    public EraserSizeChangeListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Percent progress is mapped onto 1–128 px and truncated to an int. The eraser, label and
        // preview circle all use this pixel value.
        int widthValueInt = (int) fragment.percentToValue(progress, 1.0f, 128.0f);
        fragment.drawView.setSizeEraser(widthValueInt);

        MathUtils.setNumberText(widthValueInt, " px", fragment.tvAmount);


        fragment.circleSizePaint.setSize(widthValueInt);
        // brushChangeListener receives the raw progress, not the pixel width computed above.
        fragment.brushChangeListener.onSizeChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(true);
        fragment.circleSizePaint.setHardness(fragment.drawView.getHardnessEraser());
        // getSizeEraser is cast to int because the preview circle takes an integer size.
        fragment.circleSizePaint.setSize((int) fragment.drawView.getSizeEraser());

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        fragment.circleSizePaint.setShow(false);
        fragment.brushChangeListener.onSizeEnd();

    }
}
