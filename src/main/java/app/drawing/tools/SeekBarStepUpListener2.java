/*
 * Steps the bound SeekBar up by 2 per click, and skips the step only when progress equals exactly
 * 100.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarStepUpListener2 implements View.OnClickListener {

    public final SeekBar seekBar;

    public SeekBarStepUpListener2(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View v) {
        SeekBar targetSeekBar = this.seekBar;
        int progress = targetSeekBar.getProgress();
        // A value of 99 asks for 101, which the SeekBar clamps to its maximum.
        if (progress != 100) {
            targetSeekBar.setProgress(progress + 2);
        }
    }
}
