/*
 * Sends the inner border size slider to the border fragment. Each user drag passes the progress to
 * the preview's setInner and writes it into the inner count label.
 */
package app.border.listener;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

public class InnerSizeSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    public final BorderFragment fragment;

    public InnerSizeSeekListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is skipped, and touch start and stop do nothing.
        if (fromUser) {
            this.fragment.previewView.setInner(progress);     // update preview live
            app.util.MathUtils.setNumberText(progress, "", this.fragment.tvInnerCount);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
