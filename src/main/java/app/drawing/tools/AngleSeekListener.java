/*
 * Converts seek bar progress into a brush angle between 0 and 360 degrees, applies it to the
 * preview draw view, and prints it with a degree sign.
 */
package app.drawing.tools;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public class AngleSeekListener extends SeekBarListener {
    public final TextView label;
    public final DrawImageFragment fragment;

    public AngleSeekListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int percent, boolean fromUser) {
        // The int cast truncates, so the label and the view both get the same whole number.
        int angle = (int) this.fragment.percentToValue(percent, 0f, 360f);
        this.fragment.secondDrawView.clearCanvas();
        this.fragment.secondDrawView.setAngle(angle);
        label.setText(angle + "\u00b0");
    }
}
