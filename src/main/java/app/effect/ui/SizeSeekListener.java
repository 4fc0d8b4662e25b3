/*
 * Updates motionBlurView's focal size while the user drags a slider, scaling progress into 1 to
 * 300. Changes set from code arrive with fromUser false and are ignored.
 */
package app.effect.ui;

import android.widget.SeekBar;

import app.background.editor.ThrottledSeekBarListener;
import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

public class SizeSeekListener extends ThrottledSeekBarListener {
    public final EffectFragment fragment;

    public SizeSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledProgress(SeekBar seekBar, int i, boolean fromUser) {
        if (fromUser) {
            this.fragment.motionBlurView.setSizeFocal(this.fragment.scaleValue(i, 1.0f, 300.0f));
        }
    }
}
