/*
 * Forwards the SeekBar to fragment.applyMaskSize, throttled to at most once per 350 ms while
 * dragging and applied once more when the finger lifts.
 */
package app.editor.gallery;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class MaskSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MaskFragment fragment;

    public MaskSizeSeekListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        long t = System.currentTimeMillis();
        // apply at most once every 350 ms while dragging
        if (t - fragment.lastSeekTime > 350) {
            fragment.lastSeekTime = System.currentTimeMillis();
            int progress = seekBar.getProgress();
            fragment.applyMaskSize(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Starting the clock at touch-down means a change within 350 ms of touching is skipped;
        // onStopTrackingTouch then applies the final value.
        fragment.lastSeekTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        fragment.applyMaskSize(progress);
    }
}
