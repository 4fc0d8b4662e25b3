/*
 * Applies the color confirmed with OK in the picker dialog to either the fill or the stroke. The
 * choice follows the fragment's colorMode, which FillModeListener or StrokeModeListener set just
 * before opening the picker.
 */
package textdraw.ui;

import android.content.DialogInterface;
import android.os.Build;

public final class ColorSelectedListener implements com.flask.colorpicker.builder.ColorPickerClickListener {

    public final TextEditFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int with, Integer[] colorView) {
        TextEditFragment textEditFragment = fragment;
        // Mode 0 recolors the fill swatch and the text itself; any other value is treated as
        // stroke.
        if (textEditFragment.colorMode == 0) {
            textEditFragment.backgroundView.setBackgroundColor(with);
            if (Build.VERSION.SDK_INT >= 21) {
                textEditFragment.textInput.setTextColor(with);
                textEditFragment.textInput.requestLayout();
            } else {
                textEditFragment.textInputLegacy.setTextColor(with);
                textEditFragment.textInputLegacy.requestLayout();
            }
        } else {
            textEditFragment.strokeBackgroundView.setBackgroundColor(with);
            // Below API 21 the legacy field has no stroke, so only the stroke swatch changes.
            if (Build.VERSION.SDK_INT >= 21) {
                textEditFragment.textInput.setStrokeColor(with);
                textEditFragment.textInput.requestLayout();
            }
        }
    }

    public ColorSelectedListener(TextEditFragment textEditFragment) {
        fragment = textEditFragment;
    }
}
