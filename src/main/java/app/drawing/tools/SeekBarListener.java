/*
 * A base SeekBar listener that hands every progress change to subclasses through onSeekChanged,
 * and keeps an optional label in step with user drags.
 */
package app.drawing.tools;

import android.widget.SeekBar;
import android.widget.TextView;

import app.util.MathUtils;

public abstract class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public TextView valueText;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        onSeekChanged(seekBar, progress, fromUser);
        // Progress set from code, such as by the step listeners' setProgress calls, arrives with
        // fromUser false and leaves valueText unchanged. A null valueText means no label.
        if (fromUser && valueText != null) {
            MathUtils.setNumberText(progress, "", valueText);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Called on every progress change, whether from the user or not.
     */
    public abstract void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser);
}
