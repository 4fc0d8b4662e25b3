/*
 * Forwards the SeekBar to fragment.applyMaskSoftness with the same 350 ms throttling as the other
 * seek listeners, sharing fragment.lastSeekTime with them.
 */
package app.editor.gallery;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class MaskSoftnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MaskFragment fragment;

    public MaskSoftnessSeekListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        long t = System.currentTimeMillis();
        // apply at most once every 350 ms while dragging
        if (t - fragment.lastSeekTime > 350) {
            fragment.lastSeekTime = System.currentTimeMillis();
            int progress = seekBar.getProgress();
            fragment.applyMaskSoftness(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.lastSeekTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // This runs without the time check, so the released position always takes effect, even
        // when the last drag change fell inside the 350 ms window.
        int progress = seekBar.getProgress();
        fragment.applyMaskSoftness(progress);
    }
}
