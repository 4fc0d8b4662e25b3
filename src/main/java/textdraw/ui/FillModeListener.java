/*
 * Puts the text editor into fill mode (colorMode 0) and opens the color picker, so the next
 * confirmed color goes to the text color.
 */
package textdraw.ui;

import android.view.View;

public final class FillModeListener implements View.OnClickListener {

    public final TextEditFragment fragment;

    @Override
    public final void onClick(View view) {
        TextEditFragment textEditFragment = fragment;
        textEditFragment.colorMode = TextEditFragment.DEFAULT_MODE;
        textEditFragment.showColorPicker();
    }

    public FillModeListener(TextEditFragment textEditFragment) {
        fragment = textEditFragment;
    }
}
