/*
 * Sets the motion blur view's fade focal from throttled progress, scaled by the fragment with
 * bounds 0 and 255, applying only changes the user made.
 */
package app.effect.ui;

import android.widget.SeekBar;

import app.background.editor.ThrottledSeekBarListener;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public class FadeFocalSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public FadeFocalSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) fragment.motionBlurView.setFadeFocal(fragment.scaleValue(progress, 0f, 255f));
    }
}
