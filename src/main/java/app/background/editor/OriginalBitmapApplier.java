/*
 * Runs on the UI thread after a background decode and fits originBitmap into editView. On the
 * first run only, it also adds the sticker from originalBitmap and clears pendingSticker, so later
 * backgrounds keep the existing stickers.
 */
package app.background.editor;

//applies the loaded background and adds the pending sticker once
public final class OriginalBitmapApplier implements Runnable {
    public final BackgroundFragment f;

    public OriginalBitmapApplier(BackgroundFragment f) {
        this.f = f;
    }

    @Override
    public final void run() {
        BackgroundFragment fragment = this.f;
        fragment.fitBitmapToScreen(fragment.originBitmap);
        if (fragment.pendingSticker) {
            fragment.addSticker(fragment.originalBitmap, null);
            fragment.pendingSticker = false;
        }
    }
}
