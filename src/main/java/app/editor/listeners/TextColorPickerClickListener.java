package app.editor.listeners;

import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * A click opens the fragment's color picker for colorTab. That field is read at click time, not
 * when the listener was created.
 */
public final class TextColorPickerClickListener implements View.OnClickListener {
  public final TextFragment fragment;

  public TextColorPickerClickListener(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    TextFragment textFragment = fragment;
    textFragment.showColorPicker(textFragment.colorTab);
  }
}
