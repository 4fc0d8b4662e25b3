/*
 * Sends user drags of the radius slider to the preview's setRadius and writes the value into the
 * radius count label. Progress set from code changes nothing, and neither do touch start or stop.
 */
package app.border.listener;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

public class RadiusSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    public final BorderFragment fragment;

    public RadiusSeekListener(BorderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.fragment.previewView.setRadius(progress);
            app.util.MathUtils.setNumberText(progress, "", this.fragment.tvRadiusCount);
        }
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {}
    @Override public void onStopTrackingTouch(SeekBar seekBar) {}
}
