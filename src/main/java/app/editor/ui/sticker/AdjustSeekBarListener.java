/*
 * Copies user-made seek bar changes into the fragment's filterValues slot chosen by
 * currentFilterIndex, shows the number in tvCount, then re-renders the preview through the
 * fragment's renderFilteredBitmap. The listener holds no state of its own and reads the fragment's
 * fields on every change.
 */
package app.editor.ui.sticker;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.listener.AdjustFragment;

import app.util.MathUtils;

public class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AdjustFragment fragment;

    public AdjustSeekBarListener(final AdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code report fromUser as false and are ignored, so the fragment
        // can move the bar without storing a value or re-rendering.
        if (fromUser) {
            // An index outside 0 to 7 matches no case, so nothing is stored, but the text and
            // preview below are still refreshed.
            switch (this.fragment.currentFilterIndex) {
                case 0:
                    this.fragment.filterValues[0] = progress;
                    break;
                case 1:
                    this.fragment.filterValues[1] = progress;
                    break;
                case 2:
                    this.fragment.filterValues[2] = progress;
                    break;
                case 3:
                    this.fragment.filterValues[3] = progress;
                    break;
                case 4:
                    this.fragment.filterValues[4] = progress;
                    break;
                case 5:
                    this.fragment.filterValues[5] = progress;
                    break;
                case 6:
                    this.fragment.filterValues[6] = progress;
                    break;
                case 7:
                    this.fragment.filterValues[7] = progress;
                    break;
            }
            MathUtils.setNumberText(progress, "", this.fragment.tvCount);
            // This runs once for every progress step during a drag.
            this.fragment.preview.setImageBitmap(this.fragment.renderFilteredBitmap());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) { }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { }
}
