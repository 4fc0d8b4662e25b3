/*
 * Lowers the bound SeekBar by 2 per click, unless progress is already 0.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarDecrementListener implements View.OnClickListener {

    public final SeekBar seekBar;

    public SeekBarDecrementListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        SeekBar seekBar = this.seekBar;
        int progress = seekBar.getProgress();
        // From 1 the call asks for -1, which the SeekBar clamps to its minimum.
        if (progress != 0) {
            seekBar.setProgress(progress - 2);
        }
    }
}
