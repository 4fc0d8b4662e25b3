/*
 * Throttles blur updates from a seek bar. During a drag, a progress change applies blur only if
 * the clock has passed the last stamp, and releasing the bar always applies the final value. Every
 * blur path casts this to EffectFragmentHolder to reach the fragment, so a concrete subclass must
 * also be one.
 */
package app.border.listener;

import android.widget.SeekBar;
import android.widget.TextView;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.effect.ui.EffectFragmentHolder;

public abstract class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    public long lastUpdateMillis = 0L;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only change blur once the clock has moved on since the last update
        if (System.currentTimeMillis() - lastUpdateMillis > 0L) {
            // The stamp is set before the fromUser check, so a change made from code also counts
            // as the last update.
            lastUpdateMillis = System.currentTimeMillis();
            EffectFragmentHolder holder = (EffectFragmentHolder) this;
            if (fromUser) {
                EffectFragment f = holder.fragment;
                f.motionBlurView.setBlur(f.scaleValue(progress, 1.0F, 24.0F));
            }
        }
        // Update the label with the current progress
        if (fromUser && valueLabel != null) {
            app.util.MathUtils.setNumberText(progress, "", valueLabel);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Resetting the stamp here skips a change that lands in the same millisecond as
        // touch-down.
        lastUpdateMillis = System.currentTimeMillis();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applied without the throttle check, so a value the throttle dropped is still shown on
        // release.
        int progress = seekBar.getProgress();
        EffectFragment f = ((EffectFragmentHolder) this).fragment;
        f.motionBlurView.setBlur(f.scaleValue(progress, 1.0F, 24.0F));
    }

    public TextView valueLabel;
}
