/*
 * Resets the editor's fill and stroke colors to black, on both the swatch views and the input
 * field.
 */
package textdraw.ui;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

public final class ResetColorListener implements View.OnClickListener {

    public final TextEditFragment fragment;

    @Override
    public final void onClick(View view) {
        TextEditFragment textEditFragment = fragment;
        // Both swatches and the text return to black together.
        textEditFragment.backgroundView.setBackgroundColor(Color.BLACK);
        textEditFragment.strokeBackgroundView.setBackgroundColor(Color.BLACK);
        // Below API 21 the legacy field has no stroke, so only its text color is reset, while the
        // stroke swatch still turns black.
        if (Build.VERSION.SDK_INT >= 21) {
            textEditFragment.textInput.setTextColor(Color.BLACK);
            textEditFragment.textInput.setStrokeColor(Color.BLACK);
        } else {
            textEditFragment.textInputLegacy.setTextColor(Color.BLACK);
        }
    }

    public ResetColorListener(TextEditFragment textEditFragment) {
        fragment = textEditFragment;
    }
}
