/*
 * Turns seek bar progress into an angle jitter between 0 and 180 degrees, sets it on the
 * fragment's preview draw view, and shows it in a degree label.
 */
package app.drawing.tools;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public class AngleJitterSeekListener extends SeekBarListener {
    public final TextView label;
    public final DrawImageFragment fragment;

    public AngleJitterSeekListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int percent, boolean fromUser) {
        // The cast to int drops any fraction from percentToValue, so 45.9 becomes 45.
        int angleJitter = (int) this.fragment.percentToValue(percent, 0f, 180f);

        this.fragment.secondDrawView.clearCanvas();
        this.fragment.secondDrawView.setAngleJitter(angleJitter);
        label.setText(angleJitter + "\u00b0");
    }
}
