package app.editor.listeners;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

import app.ads2.MatrixUtil;
import app.ads2.sticker.item.StickerImageItem;

/**
 * {@link SeekBar.OnSeekBarChangeListener} that updates the selected text sticker
 * from the seek bar progress.
 */
public class TextLineSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final TextFragment fragment;

  public TextLineSpacingSeekListener(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Does nothing until a sticker is selected. The result is stored as lineSpacing. The sticker text
    // is then updated before the redraw.
    StickerImageItem sticker = fragment.selectedSticker;
    if (sticker != null) {
      // Convert progress using the -30..100 bounds
      float width = MatrixUtil.interpolateEnd(progress, -30f, 100f);
      sticker.getTextData().lineSpacing = width;
      sticker.updateStickerText();
      sticker.invalidate();
    }
  }

  /**
   * Touch start and stop need no work. Every change, from the user or from code, is applied in
   * onProgressChanged.
   */
  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
