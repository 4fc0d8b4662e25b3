/*
 * Maps seek bar progress to a brush spacing between 10 and 200 percent, sets it on the preview
 * draw view, and shows it in the label.
 */
package app.drawing.tools;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public class SpacingSeekListener extends SeekBarListener {
    public final TextView label;
    public final DrawImageFragment fragment;

    public SpacingSeekListener(DrawImageFragment fragment, TextView label) {
        this.fragment = fragment;
        this.label = label;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int percent, boolean fromUser) {
        // With bounds 10 and 200, the int cast keeps only the whole part, so 57.6 becomes 57.
        int brushSpacing = (int) this.fragment.percentToValue(percent, 10.0f, 200.0f);

        this.fragment.secondDrawView.clearCanvas();
        this.fragment.secondDrawView.setPercentSpacing(brushSpacing);
        label.setText(brushSpacing + " %");
    }
}
