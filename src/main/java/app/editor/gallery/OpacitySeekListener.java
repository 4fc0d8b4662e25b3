/*
 * Drives the opacity control: the label follows every change, and the effect is throttled while
 * dragging and applied unconditionally on release. A non-zero fragment.gradientIndex sets
 * huePaint's alpha and redraws the preview. Index 0 instead replaces workBitmap with a fresh
 * mutable ARGB_8888 copy of sourceBitmap and invalidates maskView, so the seek value is ignored.
 */
package app.editor.gallery;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.MaskFragment;

public class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

    public final MaskFragment fragment;

    public OpacitySeekListener(MaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        int progress = seekBar.getProgress();
        fragment.tvOpacityCount.setText(String.valueOf(progress));
        long t = System.currentTimeMillis();
        // apply at most once every 350 ms while dragging
        if (t - fragment.lastSeekTime > 350) {
            fragment.lastSeekTime = System.currentTimeMillis();
            if(fragment.gradientIndex != 0) {
                // The seek position is mapped into the 0 to 255 alpha range; the int cast is
                // needed because mapProgress does not return an int.
                fragment.huePaint.setAlpha((int) fragment.mapProgress(progress, 0, 255));
                fragment.redrawPreview();
            } else {
                // clean effect
                fragment.workBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                fragment.maskView.invalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        fragment.lastSeekTime = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        fragment.tvOpacityCount.setText(String.valueOf(progress));
        if(fragment.gradientIndex != 0) {
            fragment.huePaint.setAlpha((int) fragment.mapProgress(progress, 0, 255));
            fragment.redrawPreview();
        } else {
            // clean effect
            fragment.workBitmap = fragment.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            fragment.maskView.invalidate();
        }
    }
}
