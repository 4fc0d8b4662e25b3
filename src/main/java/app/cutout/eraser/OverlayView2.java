package app.cutout.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;

public class OverlayView2 extends View {

    // The matrix used to draw the main bitmap with proper translation and zoom
    public Matrix displayMatrix;

    // the matrix used to fit the overlay bitmap on the canvas properly
    public Matrix overlayMatrix;

    // custom Paint object for drawing purposes throughout the canvas
    public Paint overlayPaint;

    // bitmap of the current stage of the drawing
    public Bitmap bgBitmap;
    public Bitmap sourceBitmap;

    public Canvas bgCanvas;
    // overlay bitmap drawn on top of the source bitmap
    public Bitmap overlayBitmap;
    public float alpha;

    public Bitmap getBgBitmap() {
        return this.bgBitmap;
    }

    public Matrix getOverlayMatrix() {
        return this.overlayMatrix;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint alpha is an int from 0 to 255; the float is truncated, so 127.9 gives 127 and
        // values outside that range are not clamped here.
        this.overlayPaint.setAlpha((int) this.alpha);
        // The backing bitmap is cleared and the source drawn over it each frame, so the previous
        // composite is replaced before the overlay is layered on top.
        this.bgCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.bgCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        if (this.overlayBitmap != null) {
            // The overlay is blended with the translucent paint in source-bitmap pixels; the
            // display matrix is applied only to the finished composite.
            this.bgCanvas.drawBitmap(this.overlayBitmap, this.overlayMatrix, this.overlayPaint);
        }
        canvas.drawBitmap(this.bgBitmap, this.displayMatrix, null);
    }

    public void setAlphaBitmap(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Requires a non-null overlay bitmap; call it after setOverlayBitmap, and the old overlay
     * matrix is replaced rather than combined.
     */
    public void fitOverlayMatrix() {
        Rect rect = new Rect(0, 0, this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight());
        Bitmap stickerBitmap = this.overlayBitmap;
        Matrix matrix = new Matrix();
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        int width = stickerBitmap.getWidth();
        int height = stickerBitmap.getHeight();
        int i4 = right - left;
        int i5 = bottom - top;
        float f = width;
        float f2 = height;
        float f3 = f / f2;
        float f4 = i4;
        float f5 = i5;
        float f6 = f4 / f5;
        // true: scale to the width of the source, false: scale to its height
        boolean bl = true;
        // Aspect ratios decide the fit: a 200x100 overlay (ratio 2) on a 400x400 source (ratio 1)
        // falls to the height branch and is scaled by 400/100 = 4 to 800x400.
        if (i4 >= i5) {
            if (width > height && !(f6 > f3)) {
                bl = false;
            }
        } else {
            if (width > height || !(f6 > f3)) {
                bl = false;
            }
        }
        if (bl) {
            // Uniform scale keeps the overlay's proportions; one side matches the source and the
            // other may overflow or fall short.
            float f11 = f4 / f;
            matrix.postScale(f11, f11);
        } else {
            float f7 = f5 / f2;
            matrix.postScale(f7, f7);
        }
        float f13 = left;
        float f14 = top;
        // The rect always starts at 0,0, so this translation is zero as the code stands.
        matrix.postTranslate(f13, f14);
        this.overlayMatrix = matrix;
    }

    // the constructor takes the display matrix and the source bitmap;
    // the drawing bitmap gets the size and config of the source bitmap
    public OverlayView2(Context context, Matrix fitScreenImageMatrix, Bitmap sBitmap) {
        super(context);
        // Custom Paint Object.
        this.overlayPaint = new Paint();
        this.overlayPaint.setAntiAlias(true);

        this.displayMatrix = fitScreenImageMatrix;
        this.sourceBitmap = sBitmap;
        // Same size and config as the source, so drawing the source at 0,0 covers the backing
        // bitmap exactly.
        this.bgBitmap = Bitmap.createBitmap(sBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());

        // bitmap of the current stage of the drawing.
        this.bgCanvas = new Canvas(this.bgBitmap);
    }

    public void setOverlayBitmap(Bitmap bitmap) {
        this.overlayBitmap = bitmap;
    }


}
