/*
 * Flattens the photo and every sticker view into one new bitmap and passes it to the controller.
 * The photo is drawn at its own size and config. Each StickerEditor child is then drawn with its
 * own alpha, after its screen matrix is mapped back into photo pixels using the canvas view's
 * translation and scale.
 */
package app.photo.editor.eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import photo.editor.eraser.StickerEditor;

public final class SaveBitmapClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public SaveBitmapClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EraserFragment f = this.fragment;

        Bitmap result = Bitmap.createBitmap(
                f.photoBitmap.getWidth(),
                f.photoBitmap.getHeight(),
                f.photoBitmap.getConfig()
        );
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(f.photoBitmap, 0.0f, 0.0f, null);

        // In Android Matrix value order, indexes 2 and 5 hold the translation and 0 and 4 hold the
        // scale. Only these four values are used.
        float[] matrixValues = new float[9];
        f.canvasView.matrix.getValues(matrixValues);
        float translateX = matrixValues[2];
        float translateY = matrixValues[5];
        float scaleX = matrixValues[0];
        float scaleY = matrixValues[4];

        for (int i = 0; i < f.stickerContainer.getChildCount(); i++) {
            View child = f.stickerContainer.getChildAt(i);
            if (child instanceof StickerEditor) {
                StickerEditor sticker = (StickerEditor) child;
                Matrix matrix = new Matrix(sticker.getStickerData().matrix);
                // The view's pan is undone first and then its zoom. For example, with scale 2 and
                // translation 100, screen x 300 maps to (300 - 100) / 2 = 100 photo pixels.
                matrix.postTranslate(-translateX, -translateY);
                matrix.postScale(1.0f / scaleX, 1.0f / scaleY);

                // Vẽ sticker lên canvas
                canvas.setMatrix(matrix);
                // setMatrix replaces the previous sticker's matrix rather than adding to it, so
                // each sticker is placed only by its own. A fresh Paint carries just this
                // sticker's alpha.
                Paint paint = new Paint();
                paint.setAlpha(sticker.getBitmapAlpha());
                Bitmap stickerBitmap = sticker.getSavedStickerBitmap();
                canvas.drawBitmap(stickerBitmap, 0.0f, 0.0f, paint);
            }
        }

        // Runs after every child has been drawn, so the controller receives the finished
        // composite.
        f.controller.onBitmapChanged(result);
    }
}
