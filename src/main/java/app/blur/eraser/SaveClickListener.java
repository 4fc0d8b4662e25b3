/*
 * Passes the finished result to the fragment's listener. In "eraser_sticker" mode that is the
 * paint view's mask bitmap; otherwise it is the original bitmap.
 */
package app.blur.eraser;

import android.graphics.Bitmap;
import android.view.View;

import java.util.Objects;

public class SaveClickListener implements android.view.View.OnClickListener {
    public final app.blur.eraser.BlurEraserFragment owner;

    public SaveClickListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }

    @Override
    public void onClick(View v) {
        // equals is called on mode itself, so a null mode throws before either branch runs.
        if (this.owner.mode.equals("eraser_sticker")) {
            Bitmap maskBitmap = this.owner.paintView.getMaskBitmap();
            Objects.requireNonNull(this.owner);
            this.owner.listener.onBitmapChanged(maskBitmap);
            return;
        }
        Bitmap bitmap = this.owner.paintView.getOriginalBitmap();
        this.owner.listener.onBitmapChanged(bitmap);
    }

}
