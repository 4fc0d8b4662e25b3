package app.editor.listeners;

import android.graphics.Color;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

import app.frame.listeners.ColorAdapter;
import app.ads2.sticker.item.StickerImageItem;

/**
 * Applies a picked color to the selected text sticker's shadow color and moves the selection in
 * the fragment's shadow color adapter.
 */
public final class TextColorListener implements ColorAdapter.ColorSelectListener {
  public final TextFragment fragment;

  public TextColorListener(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onColorSelected(int position, String color) {
    TextFragment textFragment = fragment;
    // If the sticker has no text data nothing changes, including the adapter selection;
    // selectedSticker itself must not be null.
    if (textFragment.selectedSticker.getTextData() != null) {
      final StickerImageItem sticker = textFragment.selectedSticker;
      // The string none maps to 0, which is fully transparent. Any other string goes to
      // Color.parseColor, which throws IllegalArgumentException for a string it cannot parse.
      if (color.equals("none")) {
        sticker.getTextData().shadowColor = 0;
      } else {
        sticker.getTextData().shadowColor = Color.parseColor(color);
      }
      sticker.invalidate();
      ColorAdapter adapter = textFragment.shadowColorAdapter;
      // The previous position is saved before it is overwritten, and both rows are notified so the
      // old row and the new row both rebind. Picking the same row again notifies it twice.
      adapter.previousPosition = adapter.selectedPosition;
      adapter.selectedPosition = position;
      adapter.notifyItemChanged(position);
      adapter.notifyItemChanged(adapter.previousPosition);
    }
  }
}
