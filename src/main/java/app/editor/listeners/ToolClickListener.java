/*
 * Click handler that asks its TextFragment to open the color picker, always passing the fragment's
 * fontTab as the tab index, whichever view was clicked.
 */
package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Open Color Picker
 */

public final class ToolClickListener implements View.OnClickListener
{
    public final TextFragment fragment;

    public ToolClickListener(TextFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        TextFragment fragment = this.fragment;
        fragment.showColorPicker(fragment.fontTab);
    }
}
