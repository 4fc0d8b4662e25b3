package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lorlalin.paste.photo.app.check.pack.EditActivity;
import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import photo.editor.eraser.StickerEditor;

/**
 * Puts a new bitmap into the sticker fragment's current sticker and reapplies the sticker's
 * earlier matrix. It then records the bitmap in the fragment's stickerBitmaps under lastSticker.
 */
public final class StickerUpdateRunnable implements Runnable {
  public final StickerFragment stickerFragment;
  public final Bitmap bitmap;

  public StickerUpdateRunnable(StickerFragment stickerFragment, Bitmap bitmap) {
    this.stickerFragment = stickerFragment;
    this.bitmap = bitmap;
  }

  @Override
  public final void run() {
    StickerFragment stickerFragment = this.stickerFragment;
    Bitmap bitmap = this.bitmap;
    int adHeight = EditActivity.adHeight;

    StickerEditor editor = stickerFragment.currentSticker;
    // With no current sticker nothing happens, and the bitmap is not recorded either.
    if (editor != null) {
      // The matrix is read before the bitmap is replaced and set again afterwards.
      Matrix stickerMatrix = editor.getStickerMatrix();
      editor.setBitmapSticker(bitmap);
      editor.setMatix(stickerMatrix);
      // The put replaces any bitmap stored earlier under the same lastSticker key.
      stickerFragment.stickerBitmaps.put(stickerFragment.lastSticker, bitmap);
    }
  }
}
