/*
 * Click handler that raises a seek bar by two unless its progress is exactly 100.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.SeekBar;

public final class SeekBarIncrementListener2 implements View.OnClickListener {
    public final SeekBar seekBar;

    public SeekBarIncrementListener2(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onClick(View view) {
        SeekBar sb = this.seekBar;
        int progress = sb.getProgress();
        // 96 becomes 98. 99 asks for 101, which SeekBar clamps to its maximum.
        if (progress != 100) {
            sb.setProgress(progress + 2);
        }
    }
}
