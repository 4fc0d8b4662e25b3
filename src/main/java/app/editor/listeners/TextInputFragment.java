package app.editor.listeners;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bramerel.editor.sticker.TextData;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.fonts.TypefaceCache;

/**
 * Fragment for entering a sticker's text. onCreateView inflates the layout, forces the soft
 * keyboard up, and mirrors every EditText change into textData. It fills textData from the
 * text_data argument or builds a default one. The OK button hands textData to listener through
 * TextConfirmClickListener, and the keyboard button cancels and hides the keyboard. keyboardShown
 * records what toggleKeyboard last did, not what the system reports.
 */
public class TextInputFragment extends Fragment {

  /**
   * It starts false, so the first toggleKeyboard call takes the show branch.
   */
  public boolean keyboardShown = false;
  public Activity activity;
  public EditText editText;
  public RelativeLayout rootLayout;
  public LinearLayout toolbar;
  public ImageView okButton, keyboardButton;
  public TextData textData;
  /**
   * It is set by the host. TextKeyboardHideClickListener calls onCancel without a null check,
   * while TextConfirmClickListener checks for null.
   */
  public TextInputListener listener;

  /**
   * The flag flips at once in both branches, even though showing the keyboard is deferred by 100
   * ms.
   */
  public final void toggleKeyboard() {
    if (keyboardShown) {
      InputMethodManager imm = (InputMethodManager) getContext()
              .getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      keyboardShown = false;
    } else {
      // Bring up the soft keyboard for the EditText
      editText.requestFocus();
      // The show request is posted 100 ms after requestFocus, giving the EditText time to take
      // focus before showSoftInput targets it; getContext must still be non-null when the posted
      // runnable runs.
      editText.postDelayed(new Runnable() {
        public void run() {
          InputMethodManager imm = (InputMethodManager) getContext()
                  .getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.showSoftInput(editText, 0);
        }
      }, 100);
      keyboardShown = true;
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_canvas_texview, group, false);
    activity = this.getActivity();

    toolbar = (LinearLayout) view.findViewById(R.id.text_lib_toolbar);
    editText = (EditText) view.findViewById(R.id.tempTextinput);
    ((InputMethodManager) this.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE)).

            toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY
            );

    // sync text from EditText to TextData
    editText.addTextChangedListener(new TextWatcher() {

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an empty string compares equal to an empty string, so this stores the typed string
        // unchanged. textData must already be set, which holds only when arguments were supplied.
        String text = s.toString().compareToIgnoreCase("") != 0 ? s.toString() : "";
        textData.text = text;
      }

      @Override
      public  void afterTextChanged(Editable s) {
      }
      @Override
      public  void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
    });
    keyboardButton = (ImageView) view.findViewById(R.id.text_lib_keyboard);
    okButton = (ImageView) view.findViewById(R.id.text_lib_ok);

    rootLayout = (RelativeLayout) view.findViewById(R.id.rootTextlib);
    LinearLayout layoutCanvasText = (LinearLayout) view.findViewById(R.id.layoutCanvasText);

    // A click anywhere on the llClick view toggles the keyboard.
    view.findViewById(R.id.llClick).setOnClickListener(new KeyboardToggleClickListener(this));
    // Since keyboardShown starts false, this first call focuses the EditText and shows the
    // keyboard.
    this.toggleKeyboard();
    Bundle args = this.getArguments();

    if (args != null) {
      TextData nTextData = (TextData) args.getSerializable("text_data");
      // Without text_data, a default TextData is made using the myFontSize dimension. Its x is
      // centred from the screen width minus half the bounds width, and its y is one third down the
      // screen height. For example, with a 1080 x 1920 screen and a bounds width of 0, x is 540
      // and y is 640.
      if (nTextData == null) {
        TextData td = new TextData(activity.getResources().getDimension(R.dimen.myFontSize));
        float scrWidth = this.getResources().getDisplayMetrics().widthPixels;
        float scrHeight = this.getResources().getDisplayMetrics().heightPixels;

        Rect bounds = new Rect();
        td.textPaint.getTextBounds("", 0, 0, bounds);

        td.x = scrWidth / 2 - bounds.width() / 2;
        td.y = scrHeight / 3;
        textData = new TextData();
        textData.copyFrom(td);
      } else {
        // textData is always a new instance filled by copyFrom, whichever branch runs.
        textData = new TextData();
        textData.copyFrom(nTextData);
      }

      // set the text
      if (textData != null) {
        // setText fires the watcher above, which writes the same text back into textData.
        editText.setText(textData.text);
        // Placing the selection at the text length puts the cursor after the last character.
        editText.setSelection(textData.text.length());

        // set the font
        if (textData.fontName != null) {
          Typeface tf = TypefaceCache.getTypeface(getContext(), textData.fontName);
          // If the cache returns no typeface, the EditText keeps its current typeface.
          if (tf != null) {
            editText.setTypeface(tf);
          }
        }
        editText.setTextColor(textData.color);
      }
    }
    keyboardButton.setOnClickListener(new TextKeyboardHideClickListener(this));
    okButton.setOnClickListener(new TextConfirmClickListener(this));
    // Bring the root layout and toolbar to the front once the view is laid out
    new Handler().postDelayed(new BringToFrontRunnable(this), 500);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each time the fragment resumes, focus moves to the toolbar.
    this.toolbar.requestFocus();
  }

  /**
   * TextConfirmClickListener calls onConfirm with the fragment's textData, and
   * TextKeyboardHideClickListener calls onCancel.
   */
  public interface TextInputListener {

    /**
     * Causes the callback to be triggered once the text input has been confirmed
     */
    void onConfirm(TextData data);

    /**
     * Causes the callback to be triggered once the text input has been cancelled
     */
    void onCancel();
  }
}
