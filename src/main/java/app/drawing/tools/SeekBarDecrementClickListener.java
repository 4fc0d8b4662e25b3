/*
 * Click handler that lowers the angle-jitter seek bar by two unless its progress is already 0.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarDecrementClickListener implements View.OnClickListener {
    public final SeekBar seekBar;

    public SeekBarDecrementClickListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        SeekBar sb = this.seekBar;
        int progress = sb.getProgress();
        // 10 becomes 8, and 1 becomes -1, which SeekBar clamps to its minimum rather than going
        // negative.
        if (progress != 0) {
            sb.setProgress(progress - 2);
        }
    }
}
