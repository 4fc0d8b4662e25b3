/*
 * Forwards each click to TextInputFragment.toggleKeyboard, which shows or hides the soft keyboard
 * depending on the fragment's keyboardShown flag.
 */
package app.editor.listeners;

import android.view.View;

public final class KeyboardToggleClickListener implements View.OnClickListener {
  public final TextInputFragment fragment;

  public KeyboardToggleClickListener(TextInputFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    fragment.toggleKeyboard();
  }
}
