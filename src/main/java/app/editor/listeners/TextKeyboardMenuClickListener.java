package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * A click shows the text fragment's panel 0, through the same showPanel call the other text menu
 * listeners use with their own panel numbers.
 */
public final class TextKeyboardMenuClickListener implements View.OnClickListener {
  public final TextFragment fragment;

  public TextKeyboardMenuClickListener(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.showPanel(0);
  }
}
