package app.editor.listeners;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

/**
 * On OK, passes the fragment's TextData to its listener when the text is not empty. Otherwise it
 * shows a long toast asking for text, centred on screen.
 */
public final class TextConfirmClickListener implements View.OnClickListener {
  public final TextInputFragment fragment;

  public TextConfirmClickListener(TextInputFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    TextInputFragment frag = fragment;
    String text = frag.textData.text;

    // Both tests reject only an empty string, so whitespace counts as text. text must not be null
    // here.
    if (text.compareToIgnoreCase("") != 0 && text.length() != 0) {
      if (text.length() == 0) {
        frag.textData.text = "";
      } else {
        frag.textData.text = text;
      }
      TextInputFragment.TextInputListener listener = frag.listener;
      // With no listener set, a confirm with valid text has no effect.
      if (listener != null) listener.onConfirm(frag.textData);
    } else {
      if (frag.activity == null) {
        // activity is filled lazily from getActivity when the fragment has none yet, so the toast
        // has a context.
        frag.activity = frag.getActivity();
      }
      Toast warning = Toast.makeText(frag.activity, frag.getString(R.string.canvas_text_enter_text), Toast.LENGTH_LONG);
      // The toast's own default offsets are halved while it is centred both ways.
      warning.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
              warning.getXOffset() / 2, warning.getYOffset() / 2);
      warning.show();
    }
  }
}
