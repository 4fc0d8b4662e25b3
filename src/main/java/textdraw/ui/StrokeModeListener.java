/*
 * Puts the text editor into stroke mode (colorMode 1) and opens the color picker, so the next
 * confirmed color goes to the outline.
 */
package textdraw.ui;

import android.view.View;

public final class StrokeModeListener implements View.OnClickListener {

    public final TextEditFragment fragment;

    @Override
    public final void onClick(View view) {
        TextEditFragment textEditFragment = fragment;
        textEditFragment.colorMode = 1;
        textEditFragment.showColorPicker();
    }

    public StrokeModeListener(TextEditFragment textEditFragment) {
        fragment = textEditFragment;
    }
}
