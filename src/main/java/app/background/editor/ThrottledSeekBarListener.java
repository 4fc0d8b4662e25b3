/*
 * Limits how often seek bar updates go out. Subclasses get onThrottledProgress once more than
 * 250ms has passed since the last call while dragging, and once more on release with the final
 * value. The label, if set, shows every value the user produces.
 */
package app.background.editor;

import android.widget.SeekBar;
import android.widget.TextView;

import app.util.MathUtils;

public abstract class ThrottledSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public TextView label;

    public long lastUpdate = 0;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (System.currentTimeMillis() - lastUpdate > 250) {
            lastUpdate = System.currentTimeMillis();
            onThrottledProgress(seekBar, progress, fromUser);
        }
        if (fromUser && label != null) {
            MathUtils.setNumberText(progress, "", label);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Resetting here holds back moves early in a drag: after a touch at 0ms, a move at 100ms
        // is skipped and one at 300ms is delivered.
        lastUpdate = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        onThrottledProgress(seekBar, seekBar.getProgress(), true);
    }

    public abstract void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser);
}
