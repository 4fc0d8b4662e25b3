/*
 * Passes the raw, unscaled seek bar progress to the fragment's overlayView as its translate
 * values, on every change whether or not the user made it.
 */
package app.effect.ui;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.ads.EffectFragment;

import app.drawing.tools.SeekBarListener;

public class TranslateSeekListener extends SeekBarListener {
    public final EffectFragment fragment;

    public TranslateSeekListener(EffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSeekChanged(SeekBar seekBar, int progress, boolean fromUser) {
        fragment.overlayView.setTranslateValues(progress);
    }
}
