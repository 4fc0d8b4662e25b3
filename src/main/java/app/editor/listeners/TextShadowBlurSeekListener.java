package app.editor.listeners;

import android.widget.SeekBar;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;
import com.bramerel.editor.sticker.TextData;

import app.ads2.sticker.item.StickerImageItem;
import app.util.MathUtils;

/**
 * Every progress change, including fromUser false, is applied to the selected sticker's shadow.
 * With no selection the change is dropped.
 */
public class TextShadowBlurSeekListener implements SeekBar.OnSeekBarChangeListener {

  public final TextFragment fragment;

  public TextShadowBlurSeekListener(TextFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Apply the scaled progress to the text data
    final StickerImageItem sticker = fragment.selectedSticker;
    if (sticker != null) {
      final TextData textData = sticker.getTextData();
      final float scaled = MathUtils.map(progress, 50.0f, 100.0f, 0.0f);
      // The same value is the shadow blur and its x offset. For
      // example, progress 25 gives 12.5 for both.
      textData.shadowBlur = scaled;
      // shadowDy is not written here, so only the x offset follows the blur.
      textData.shadowDx = scaled;
      sticker.invalidate();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }
}
