/*
 * Copies text typed into a callout editor into a CalloutFragment: after each edit the fragment's
 * text and its resizeTextView get the new string, the text size is set from screenWidth, and a new
 * ResizeTextListener is attached before layout is requested.
 */
package app.editor.listeners.panel;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlalin.paste.photo.app.check.pack.base.CalloutFragment;

public class CalloutTextWatcher implements TextWatcher
{

    public final CalloutFragment fragment;

    public CalloutTextWatcher(CalloutFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {

        String str = s.toString();
        // Stored first because the attached ResizeTextListener reads fragment.text when it fires.
        fragment.text = str;
        fragment.resizeTextView.setText(fragment.text);
        fragment.resizeTextView.setTextSize(fragment.screenWidth);
        fragment.resizeTextView.setmTextResizeListener(new ResizeTextListener(this));
        fragment.resizeTextView.requestLayout();
    }
}
