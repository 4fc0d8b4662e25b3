/*
 * Toggles the soft keyboard for a CalloutFragment's text input on each click, using the fragment's
 * textEdited flag as the record of whether the keyboard is meant to be showing.
 */
package app.editor.listeners.panel;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;

public final class KeyboardToggleListener implements View.OnClickListener
{

    public final CalloutFragment fragment;

    public KeyboardToggleListener(CalloutFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        CalloutFragment calloutFragment = fragment;
        InputMethodManager imm = (InputMethodManager) calloutFragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (calloutFragment.textEdited)
        {
            // Hides using the clicked view's window token, then clears the flag so the next click
            // shows it again.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            calloutFragment.textEdited = false;
        }
        else
        {
            // Focus comes first because the input method shows the keyboard only for the focused
            // view.
            calloutFragment.inputText.requestFocus();

            calloutFragment.textEdited = true;
            imm.showSoftInput(calloutFragment.inputText, 0);
        }
    }
}
