/*
 * Sets the motion blur view's hardness from throttled progress, scaled by the fragment with bounds
 * 0 and 100, for user-made changes only.
 */
package app.effect.ui;

import android.widget.SeekBar;

import app.background.editor.ThrottledSeekBarListener;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public class HardnessSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public HardnessSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) fragment.motionBlurView.setHardness(fragment.scaleValue(progress, 0f, 100f));
    }
}
