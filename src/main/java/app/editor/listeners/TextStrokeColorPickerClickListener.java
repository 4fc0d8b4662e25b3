/*
 * Button handler that calls the text fragment's showColorPicker with the fragment's own strokeTab,
 * so the picker opens for that tab and not for another one.
 */
package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Listener that opens the colour picker for the stroke tab.
 */
public final class TextStrokeColorPickerClickListener implements View.OnClickListener {

    public final TextFragment textFragment;

    public TextStrokeColorPickerClickListener(TextFragment textFragment) {
        this.textFragment = textFragment;
    }

    @Override
    public final void onClick(View view) {
        TextFragment fragment = this.textFragment;
        fragment.showColorPicker(fragment.strokeTab);
    }
}
