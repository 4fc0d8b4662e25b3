/*
 * Sets the preview view's size jitter from seek bar progress and echoes the progress as a
 * percentage.
 */
package app.drawing.tools;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public class JitterSizeSeekListener extends SeekBarListener {
    public final TextView label;
    public final DrawImageFragment fragment;

    public JitterSizeSeekListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int percent, boolean fromUser) {
        // The label shows the raw percent, not the jitter value computed below.
        label.setText(percent + " %");
        this.fragment.secondDrawView.clearCanvas();
        // The bounds go in as 1.0 then 0.3, the reverse order of the other seek listeners here.
        float rangeSize = fragment.percentToValue(percent, 1.0f, 0.3f);
        this.fragment.secondDrawView.setRangeSizeJitter(rangeSize);
    }
}
