/*
 * Raises the bound SeekBar by 2 per click, unless progress is already exactly 100.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class OpacityIncrementListener implements View.OnClickListener {

    public final SeekBar seekBar;

    public OpacityIncrementListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        SeekBar seekBar = this.seekBar;
        int progress = seekBar.getProgress();
        // From 99 the call asks for 101, which the SeekBar clamps to its maximum.
        if (progress != 100) {
            seekBar.setProgress(progress + 2);
        }
    }
}
