/*
 * Button handler that switches the text fragment to panel 8 through showPanel, the same route the
 * other text menu buttons take with their own panel numbers.
 */
package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Listener that shows panel 8 of the text fragment.
 */
public final class TextSpacingMenuClickListener implements View.OnClickListener {

    public final TextFragment textFragment;

    public TextSpacingMenuClickListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        this.textFragment.showPanel(8);
    }
}
