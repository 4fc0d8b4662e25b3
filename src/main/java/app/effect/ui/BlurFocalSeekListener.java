/*
 * Sends user seek bar drags to the motion blur view as its blur focal value.
 */
package app.effect.ui;

import android.widget.SeekBar;

import app.background.editor.ThrottledSeekBarListener;
import app.cutout.eraser.MotionBlurView;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public class BlurFocalSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public BlurFocalSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is ignored, so only a user drag changes the focal value.
        if (!fromUser) return;

        EffectFragment frag = fragment;
        MotionBlurView blur = frag.motionBlurView;

        // The bounds are a fixed range, 0 to 0.002, so the focal value stays very small.
        blur.setBlurFocal(frag.scaleValue(progress, 0f, 0.002f));
    }
}
