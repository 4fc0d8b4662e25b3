/*
 * Passes user drags on a seek bar to the motion blur view as its angle, with the upper bound tied
 * to the view's current distance.
 */
package app.effect.ui;

import android.widget.SeekBar;

import app.background.editor.ThrottledSeekBarListener;
import app.cutout.eraser.MotionBlurView;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public class AngleSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public AngleSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags apply, so setting the progress from code does not change the angle.
        if (!fromUser) return;

        EffectFragment frag = fragment;
        MotionBlurView blur = frag.motionBlurView;

        // The bounds are 0 and half of getDistanceMotion(), read at the moment of the drag.
        blur.setAngleMotion(frag.scaleValue(progress, 0f, blur.getDistanceMotion() / 2.0F));
    }
}
