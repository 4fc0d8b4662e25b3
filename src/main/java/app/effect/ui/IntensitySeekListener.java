/*
 * Sends user seek bar drags to the motion blur view's intensity, with bounds 0 and 1, then asks
 * the view to refresh.
 */
package app.effect.ui;

import android.widget.SeekBar;

import app.background.editor.ThrottledSeekBarListener;
import app.cutout.eraser.MotionBlurView;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public class IntensitySeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public IntensitySeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes made in code are skipped, so only the user's drags change the
        // intensity.
        if (!fromUser) return;

        EffectFragment frag = fragment;
        MotionBlurView blur = frag.motionBlurView;

        // The intensity is written to the field directly, not through a setter. refresh() is
        // called afterwards.
        blur.intensity = frag.scaleValue(progress, 0f, 1f);
        blur.refresh();
    }
}
