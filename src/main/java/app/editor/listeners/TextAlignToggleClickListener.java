package app.editor.listeners;

import android.graphics.Paint;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

import app.ads2.sticker.item.StickerImageItem;

/**
 * Each click cycles the selected text sticker's paint alignment from LEFT to CENTER to RIGHT and
 * back to LEFT. It then redraws the sticker and calls the fragment's updateTextAlignment.
 */
public final class TextAlignToggleClickListener implements View.OnClickListener {
  public final TextFragment fragment;

  public TextAlignToggleClickListener(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick(View view) {
    TextFragment f = fragment;
    // selectedSticker must be set when the button is clicked.
    final StickerImageItem sticker = f.selectedSticker;
    Paint.Align align = sticker.getTextData().textPaint.getTextAlign();
    if (align == Paint.Align.LEFT) {
      sticker.getTextData().textPaint.setTextAlign(Paint.Align.CENTER);
    } else if (align == Paint.Align.CENTER) {
      sticker.getTextData().textPaint.setTextAlign(Paint.Align.RIGHT);
    } else {
      sticker.getTextData().textPaint.setTextAlign(Paint.Align.LEFT);
    }
    sticker.invalidate();
    f.updateTextAlignment();
  }
}
