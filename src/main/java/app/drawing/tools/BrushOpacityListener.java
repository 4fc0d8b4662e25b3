package app.drawing.tools;

import android.widget.SeekBar;
import android.widget.TextView;

import app.util.MathUtils;
import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

/**
 * Handles the opacity seek bar in the brush dialog. It converts the percent progress to a 0–255
 * brush opacity for the preview and shows the percent in the label.
 */
public class BrushOpacityListener extends SeekBarListener {
    public final TextView valueText2;
    public final DrawImageFragment fragment;

    public BrushOpacityListener(DrawImageFragment fragment, TextView valueText2) {
        this.fragment = fragment;
        this.valueText2 = valueText2;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int value = (int) fragment.percentToValue(progress, 0f, 255f);
        // The preview is cleared first so that strokes at the old opacity do not stay under the
        // new ones.
        fragment.secondDrawView.clearCanvas();
        fragment.secondDrawView.setOpacityBrush(value);
        // The label shows the raw progress with " %", not the 0–255 value.
        MathUtils.setNumberText(progress, " %", valueText2);
    }
}
