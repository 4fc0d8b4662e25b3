/*
 * Sets the motion blur view's blur radius from throttled progress, scaled through
 * fragment.scaleValue with bounds 0 and 0.1.
 */
package app.effect.ui;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.background.editor.ThrottledSeekBarListener;

public class BlurRadiusSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public BlurRadiusSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user-made changes are applied; progress set from code leaves the radius unchanged.
        if (fromUser) fragment.motionBlurView.setValueBlurRadius(fragment.scaleValue(progress, 0f, 0.1f));
    }
}
