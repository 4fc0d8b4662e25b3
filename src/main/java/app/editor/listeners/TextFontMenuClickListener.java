/*
 * Button handler that switches the text fragment to panel 1 through showPanel. The fragment
 * decides what that panel contains.
 */
package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Listener that shows panel 1 of the text fragment.
 */
public final class TextFontMenuClickListener implements View.OnClickListener {

    public final TextFragment textFragment;

    public TextFontMenuClickListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        this.textFragment.showPanel(1);
    }
}
