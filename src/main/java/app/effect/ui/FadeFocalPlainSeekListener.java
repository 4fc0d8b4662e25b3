/*
 * Sets the motion blur view's fade focal from throttled progress, scaled by the fragment with
 * bounds 0 and 255.
 */
package app.effect.ui;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.background.editor.ThrottledSeekBarListener;

public class FadeFocalPlainSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public FadeFocalPlainSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked here, so progress set from code also updates the fade focal.
        fragment.motionBlurView.setFadeFocal(fragment.scaleValue(progress, 0f, 255f));
    }
}
