/*
 * Raises the bound SeekBar by 2 per click, and does nothing once progress is exactly 100.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarIncrementListener implements View.OnClickListener {

    public final SeekBar seekBar;

    public SeekBarIncrementListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        SeekBar seekBar = this.seekBar;
        int progress = seekBar.getProgress();
        // An odd value such as 99 asks for 101, which the SeekBar clamps to its maximum.
        if (progress != 100) {
            seekBar.setProgress(progress + 2);
        }
    }
}
