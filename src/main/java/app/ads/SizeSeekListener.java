/*
 * Relays the size slider of a BlurFragment. Each progress change updates the count label and calls
 * onSizeChanged, and releasing the thumb calls onSizeEnd.
 */
package app.ads;

import android.widget.SeekBar;

public class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BlurFragment eraserFragment;

    public SizeSeekListener(BlurFragment eraserFragment) {

        this.eraserFragment = eraserFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code after this listener is attached is
        // also reported to eraserListener.
        eraserFragment.sizeCountText.setText(String.valueOf(progress));
        eraserFragment.eraserListener.onSizeChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        eraserFragment.eraserListener.onSizeEnd();
    }
}
