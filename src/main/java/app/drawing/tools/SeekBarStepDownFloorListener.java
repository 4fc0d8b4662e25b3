/*
 * Click handler that lowers the bound seek bar by 2 per tap and ignores taps at 0. From 1, the
 * requested -1 is clamped by ProgressBar to its minimum.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarStepDownFloorListener implements View.OnClickListener {
    public final SeekBar seekBar;

    @Override
    public final void onClick(View v) {
        SeekBar seekBar = this.seekBar;
        int progress = seekBar.getProgress();
        if (progress != 0) {
            seekBar.setProgress(progress - 2);
        }
    }

    public SeekBarStepDownFloorListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
