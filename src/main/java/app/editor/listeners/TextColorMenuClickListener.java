package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * A click asks the text fragment to show its panel 2. The keyboard, line and opacity menu
 * listeners call the same showPanel with 0, 7 and 5.
 */
public final class TextColorMenuClickListener implements View.OnClickListener {
  public final TextFragment fragment;

  public TextColorMenuClickListener(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    fragment.showPanel(2);
  }
}
