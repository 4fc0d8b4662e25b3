/*
 * Turns the opacity bar's value into the alpha of the colour overlay layer and redraws the
 * preview; the same alpha is used when Done composes the result.
 */
package app.editor.ui.sticker;

import com.bramerel.editor.velnevia.StartPointSeekBar;

/**
 * The colour tool's opacity bar: 0..100 maps to the overlay alpha 0..255.
 */
public final class SeekBarChangeListener implements StartPointSeekBar.OnSeekBarChangeListener {
    public final SkinColorState state;

    public SeekBarChangeListener(SkinColorState state) {
        this.state = state;
    }

    @Override
    public void onStartTrackingTouch(StartPointSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(StartPointSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(StartPointSeekBar seekBar, long value) {
        // Multiplying before dividing keeps precision: 50 gives 50*255/100 = 127.
        state.alpha = (int) (value * 255 / 100);
        state.drawables[1].setAlpha(state.alpha);
        state.previewView.invalidate();
    }
}
