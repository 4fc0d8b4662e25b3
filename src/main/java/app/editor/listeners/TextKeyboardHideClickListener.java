package app.editor.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Cancels text input. It first calls onCancel on the fragment's listener, which must be set, then
 * hides the soft keyboard using the EditText's window token.
 */
public final class TextKeyboardHideClickListener implements View.OnClickListener {
  public final TextInputFragment fragment;

  public TextKeyboardHideClickListener(TextInputFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    TextInputFragment frag = fragment;
    frag.listener.onCancel();
    InputMethodManager imm = (InputMethodManager) frag.getContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(frag.editText.getWindowToken(), 0);
  }
}
