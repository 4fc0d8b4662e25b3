/*
 * Relays the hardness slider of a BlurFragment. Each progress change updates the count label and
 * calls onHardnessChanged, and releasing the thumb calls onHardnessEnd.
 */
package app.ads;

import android.widget.SeekBar;

public class HardnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurFragment eraserFragment;

    public HardnessSeekListener(BlurFragment eraserFragment) {
        this.eraserFragment = eraserFragment;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code after this listener is attached is
        // also reported.
        eraserFragment.hardnessCountText.setText(String.valueOf(progress));
        eraserFragment.eraserListener.onHardnessChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        eraserFragment.eraserListener.onHardnessEnd();
    }
}
