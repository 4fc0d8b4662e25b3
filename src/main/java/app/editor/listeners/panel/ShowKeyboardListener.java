/*
 * Click handler that only sets the CalloutFragment's textEdited flag to true, so the next
 * KeyboardToggleListener click takes its hide branch.
 */
package app.editor.listeners.panel;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;

public final class ShowKeyboardListener implements View.OnClickListener
{
    public final CalloutFragment fragment;

    public ShowKeyboardListener(CalloutFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        fragment.textEdited = true;
    }
}
