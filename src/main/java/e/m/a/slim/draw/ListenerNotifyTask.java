/*
 * Hands resultBitmap to the listener, which must be a PreviewHolder. It hides the owner's loading
 * dialog, clears loading, draws the bitmap onto the panel canvas with the panel paint and
 * invalidates layers[1]. Without a listener it does nothing.
 */
package e.m.a.slim.draw;

import android.graphics.Bitmap;

import app.editor.ui.sticker.PreviewHolder;
import app.editor.ui.sticker.PreviewPanel;

public final class ListenerNotifyTask implements Runnable {
    public final BitmapHolder holder;

    public ListenerNotifyTask(BitmapHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        BitmapHolder source = this.holder;
        BitmapHolder.BitmapListener listener = source.listener;
        if (listener != null) {
            Bitmap result = source.resultBitmap;
            PreviewPanel panel = ((PreviewHolder) listener).controller;
            panel.owner.loadingDialog.hide();
            panel.owner.loading = false;
            panel.canvas.drawBitmap(result, 0.0F, 0.0F, panel.paint);
            panel.layers[1].invalidateSelf();
        }
    }
}
