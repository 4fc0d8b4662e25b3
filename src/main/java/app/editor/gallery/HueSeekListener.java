/*
 * Drives MaskFragment's hue control from a SeekBar. The label follows every change, while the
 * filter update and preview redraw are throttled during a drag and run once more, unthrottled, on
 * release. It shares fragment.lastSeekTime with the fragment's other seek listeners.
 */
package app.editor.gallery;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MaskFragment fragment;

    public HueSeekListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        int progress = seekBar.getProgress();
        fragment.tvHueCount.setText(String.valueOf(progress));
        long t = System.currentTimeMillis();
        // apply at most once every 350 ms while dragging
        if (t - fragment.lastSeekTime > 350) {
            fragment.lastSeekTime = System.currentTimeMillis();
            fragment.hueFilter.l(fragment.mapProgress(progress, 0, 360));
            fragment.effectBuilder.b(fragment.hueFilter);
            fragment.redrawPreview();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.lastSeekTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        fragment.tvHueCount.setText(String.valueOf(progress));
        // This runs without the time check, so the released position takes effect even if the last
        // drag change was skipped.
        fragment.hueFilter.l(fragment.mapProgress(progress, 0, 360));
        fragment.effectBuilder.b(fragment.hueFilter);
        fragment.redrawPreview();
    }
}
