package app.editor.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

import app.ads2.sticker.item.StickerImageItem;

/**
 * Copies every edit of the watched text into the selected sticker's TextData and redraws the
 * sticker; the before and after callbacks do nothing.
 */
public class TextInputWatcher implements TextWatcher {
   public final TextFragment fragment;

   public TextInputWatcher(TextFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public  void onTextChanged(CharSequence s, int start, int before, int count) {
      final StickerImageItem sticker = fragment.selectedSticker;
      // The sticker and its text data must be non-null on every change. The conditional yields the
      // typed string itself, because only an empty string compares equal to an empty string.
      String text = s.toString().compareToIgnoreCase("") != 0 ? s.toString() : "";
      sticker.getTextData().text = text;
      sticker.invalidate();
   }
   @Override
   public  void afterTextChanged(Editable s) {
   }
   @Override
   public  void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

}
