/*
 * Adds 2 to the seek bar's progress on each click, stopping once it equals 100. The change reaches
 * the bar's listener with fromUser false.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarStepUpLimitListener implements View.OnClickListener {
    public final SeekBar seekBar;

    @Override
    public final void onClick(View v) {
        SeekBar seekBar = this.seekBar;
        int progress = seekBar.getProgress();
        if (progress != 100) {
            seekBar.setProgress(progress + 2);
        }
    }

    public SeekBarStepUpLimitListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
