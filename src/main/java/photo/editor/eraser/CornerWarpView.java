/*
 * Lets the user warp a bitmap by dragging its four corners, working in the bitmap's own
 * coordinates under the host editor's transform. Touches are mapped back through the inverse of
 * that transform. A press picks the corner handle it lands near, and moves drag that corner,
 * rebuilding the destination quad and passing both quads to the host. Each draw fits warpMatrix
 * from the unwarped rectangle to the current quad, then paints the outline and handles in screen
 * pixels and the warped bitmap. getSourceBitmap renders through the warpMatrix from the latest
 * draw into a bitmap cropped to the quad's bounds.
 */
package photo.editor.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.util.MathUtils;

public class CornerWarpView extends View {
    /**
     * Corners of the unwarped bitmap in the order top-left, top-right, bottom-right, bottom-left;
     * every corner array and flattened polygon in this view keeps that order.
     */
    public float[][] srcCorners = new float[4][2];
    /**
     * Reused for each touch so mapping a point allocates nothing; after mapping it holds the touch
     * in bitmap coordinates.
     */
    public float[] touchBuffer = new float[2];
    /**
     * Set on press for each corner near the touch. More than one can be true when corners overlap,
     * and the move branch then uses the first in top-left, top-right, bottom-right, bottom-left
     * order. They stay set after release until the next press.
     */
    public boolean topLeftHeld;
    public boolean topRightHeld;
    public boolean bottomRightHeld;
    public boolean bottomLeftHeld;
    public Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint outlinePaint;
    /**
     * Inverse of the host transform, refreshed on every draw, so touches are mapped with the
     * transform as of the last frame.
     */
    public Matrix inverseMatrix = new Matrix();
    public float[] srcPoly;
    /**
     * Current dragged corners in bitmap coordinates; they start equal to the source corners, which
     * gives an identity warp.
     */
    public float[][] dstCorners = new float[4][2];
    /**
     * Host zoom captured once at construction; it turns the screen-pixel grab radius into bitmap
     * units.
     */
    public float scale;
    public float[] dstPoly;
    public RectF bounds;
    /**
     * Perspective map from srcPoly to dstPoly, fitted in onDraw; until the first draw it is
     * identity.
     */
    public Matrix warpMatrix = new Matrix();
    public Matrix translateMatrix = new Matrix();
    public int paddingX;
    public int paddingY;
    /**
     * Top-left of the last bitmap returned by getSourceBitmap, in bitmap coordinates, for placing
     * that crop.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    public Bitmap paddedBitmap;
    public Bitmap sourceBitmap;
    public int bitmapAlpha = 255;
    public StickerEditor host;
    public float height;
    public float width;

    public CornerWarpView(Context ctx, StickerEditor host, Bitmap bitmap) {
        super(ctx);
        this.host = host;
        this.sourceBitmap = bitmap;
        host.transform.matrix.invert(this.inverseMatrix);
        this.cornerPaint.setColor(Color.WHITE);
        this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.outlinePaint.setColor(Color.RED);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint
                .setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics()));
        this.scale = host.getScale();
        this.width = (float) bitmap.getWidth();
        this.height = (float) bitmap.getHeight();
        this.bounds = new RectF(0f, 0f, this.width, this.height);
        this.srcCorners[0][0] = this.bounds.left;
        this.srcCorners[0][1] = this.bounds.top;
        this.srcCorners[1][0] = this.bounds.right;
        this.srcCorners[1][1] = this.bounds.top;
        this.srcCorners[2][0] = this.bounds.right;
        this.srcCorners[2][1] = this.bounds.bottom;
        this.srcCorners[3][0] = this.bounds.left;
        this.srcCorners[3][1] = this.bounds.bottom;
        // Room for four extra bitmap widths and heights; translateMatrix shifts by half of each so
        // the bitmap sits centred. Example: a 100 by 80 bitmap gives a 500 by 400 padded bitmap
        // and a shift of 200, 160.
        this.paddingX = bitmap.getWidth() * 4;
        this.paddingY = bitmap.getHeight() * 4;
        this.paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + this.paddingX, bitmap.getHeight() + this.paddingY,
                bitmap.getConfig());
        this.translateMatrix.postTranslate((float) (this.paddingX / 2), (float) (this.paddingY / 2));
        new Canvas(this.paddedBitmap);
        this.dstCorners[0][0] = this.srcCorners[0][0];
        this.dstCorners[0][1] = this.srcCorners[0][1];
        this.dstCorners[1][0] = this.srcCorners[1][0];
        this.dstCorners[1][1] = this.srcCorners[1][1];
        this.dstCorners[2][0] = this.srcCorners[2][0];
        this.dstCorners[2][1] = this.srcCorners[2][1];
        this.dstCorners[3][0] = this.srcCorners[3][0];
        this.dstCorners[3][1] = this.srcCorners[3][1];
        // Flat x,y pairs as setPolyToPoly and the host setters take them; srcPoly is not changed
        // anywhere in this view after this.
        float[] fArr = new float[8];
        fArr[0] = this.srcCorners[0][0];
        fArr[1] = this.srcCorners[0][1];
        fArr[2] = this.srcCorners[1][0];
        fArr[3] = this.srcCorners[1][1];
        fArr[4] = this.srcCorners[2][0];
        fArr[5] = this.srcCorners[2][1];
        fArr[6] = this.srcCorners[3][0];
        fArr[7] = this.srcCorners[3][1];
        this.srcPoly = fArr;
        float[] fArr2 = new float[8];
        fArr2[0] = this.srcCorners[0][0];
        fArr2[1] = this.srcCorners[0][1];
        fArr2[2] = this.srcCorners[1][0];
        fArr2[3] = this.srcCorners[1][1];
        fArr2[4] = this.srcCorners[2][0];
        fArr2[5] = this.srcCorners[2][1];
        fArr2[6] = this.srcCorners[3][0];
        fArr2[7] = this.srcCorners[3][1];
        this.dstPoly = fArr2;
    }

    public Bitmap getSourceBitmap() {
        // Reads dstPoly and the warpMatrix fitted by the most recent onDraw, so the corners must
        // have been drawn at least once for the result to match them.
        float[] fArr = this.dstPoly;
        // The crop box spans all four corners on each axis, so a quad that folds past its
        // opposite edges is still fully covered.
        int min = (int) Math.min(Math.min(fArr[0], fArr[2]), Math.min(fArr[4], fArr[6]));
        float[] fArr2 = this.dstPoly;
        int min2 = (int) Math.min(Math.min(fArr2[1], fArr2[3]), Math.min(fArr2[5], fArr2[7]));
        float[] fArr3 = this.dstPoly;
        int max = (int) Math.max(Math.max(fArr3[0], fArr3[2]), Math.max(fArr3[4], fArr3[6]));
        float[] fArr4 = this.dstPoly;
        int max2 = (int) Math.max(Math.max(fArr4[1], fArr4[3]), Math.max(fArr4[5], fArr4[7]));
        // The int casts truncate toward zero. Example: a quad spanning x from -10.7 to 110.4 and y
        // from 0 to 100 gives offset -10, 0 and a 120 by 100 bitmap.
        this.offsetX = min;
        this.offsetY = min2;
        // A flattened quad still yields a bitmap of at least one pixel on each axis.
        Bitmap createBitmap = Bitmap.createBitmap(Math.max(1, max - min), Math.max(1, max2 - min2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Matrix matrix = new Matrix();
        // Shifts the quad's bounding box to the origin so the warped pixels land inside the new
        // bitmap.
        matrix.postTranslate((float) (-min), (float) (-min2));
        canvas.setMatrix(matrix);
        canvas.drawBitmap(this.sourceBitmap, this.warpMatrix, null);
        return createBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        float[] fArr = this.touchBuffer;
        fArr[0] = x;
        fArr[1] = y;
        // Maps screen coordinates into bitmap coordinates in place.
        this.inverseMatrix.mapPoints(fArr, fArr);
        int action = ev.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Only one corner moves per event, even if several flags are set.
                if (this.topLeftHeld) {
                    this.dstCorners[0][0] = this.touchBuffer[0];
                    this.dstCorners[0][1] = this.touchBuffer[1];
                } else if (this.topRightHeld) {
                    this.dstCorners[1][0] = this.touchBuffer[0];
                    this.dstCorners[1][1] = this.touchBuffer[1];
                } else if (this.bottomRightHeld) {
                    this.dstCorners[2][0] = this.touchBuffer[0];
                    this.dstCorners[2][1] = this.touchBuffer[1];
                } else if (this.bottomLeftHeld) {
                    this.dstCorners[3][0] = this.touchBuffer[0];
                    this.dstCorners[3][1] = this.touchBuffer[1];
                }
                // A new array each time, so an array handed out earlier by getDst2 or to the host
                // keeps its old corners.
                this.dstPoly = new float[8];
                dstPoly[0] = dstCorners[0][0];
                dstPoly[1] = dstCorners[0][1];
                dstPoly[2] = dstCorners[1][0];
                dstPoly[3] = dstCorners[1][1];
                dstPoly[4] = dstCorners[2][0];
                dstPoly[5] = dstCorners[2][1];
                dstPoly[6] = dstCorners[3][0];
                dstPoly[7] = dstCorners[3][1];
                // The host gets both quads after every move, even when no corner is held.
                this.host.setSrc2(this.srcPoly);
                this.host.setDst2(this.dstPoly);
            }
        } else {
            // A corner is grabbed when the touch lies within 30 screen pixels of it
            float f1 = this.touchBuffer[0];
            float f2 = this.touchBuffer[1];
            // The bound is 900 divided by scale squared. At scale 2 that is 225, the square of 15
            // bitmap units, which span 30 screen pixels.
            this.topLeftHeld = !(MathUtils.distanceSquared(f2, this.dstCorners[0][1], f2 - this.dstCorners[0][1], (f1 - this.dstCorners[0][0]) * (f1 - this.dstCorners[0][0])) >= (30.0f * 30.0f) / (this.scale * this.scale));
            this.topRightHeld = !(MathUtils.distanceSquared(this.touchBuffer[1], this.dstCorners[1][1], this.touchBuffer[1] - this.dstCorners[1][1], (this.touchBuffer[0] - this.dstCorners[1][0]) * (this.touchBuffer[0] - this.dstCorners[1][0])) >= (30.0f * 30.0f) / (this.scale * this.scale));
            this.bottomRightHeld = !(MathUtils.distanceSquared(this.touchBuffer[1], this.dstCorners[2][1], this.touchBuffer[1] - this.dstCorners[2][1], (this.touchBuffer[0] - this.dstCorners[2][0]) * (this.touchBuffer[0] - this.dstCorners[2][0])) >= (30.0f * 30.0f) / (this.scale * this.scale));
            this.bottomLeftHeld = !(MathUtils.distanceSquared(this.touchBuffer[1], this.dstCorners[3][1], this.touchBuffer[1] - this.dstCorners[3][1], (this.touchBuffer[0] - this.dstCorners[3][0]) * (this.touchBuffer[0] - this.dstCorners[3][0])) >= (30.0f * 30.0f) / (this.scale * this.scale));
        }
        // Every event redraws and is consumed, including release and cancel, so the view keeps
        // receiving the rest of the gesture.
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Matrix matrix;
        super.onDraw(canvas);
        if (this.dstPoly != null) {
            matrix = this.warpMatrix;
            // Four point pairs (8 >> 1) give a full perspective fit of the bitmap rectangle onto
            // the quad.
            matrix.setPolyToPoly(this.srcPoly, 0, this.dstPoly, 0, this.srcPoly.length >> 1);
            canvas.setMatrix(this.host.transform.matrix);
            this.host.transform.matrix.invert(this.inverseMatrix);
            canvas.setMatrix(null);
            // Corners are mapped to screen space and drawn with no canvas matrix, so the 2dp
            // outline and 10 pixel handles keep their size at any zoom.
            float[] fArr = new float[]{this.dstPoly[0], this.dstPoly[1]};
            float[] fArr2 = new float[]{this.dstPoly[2], this.dstPoly[3]};
            float[] fArr3 = new float[]{this.dstPoly[4], this.dstPoly[5]};
            float[] fArr4 = new float[]{this.dstPoly[6], this.dstPoly[7]};
            this.host.transform.matrix.mapPoints(fArr);
            this.host.transform.matrix.mapPoints(fArr2);
            this.host.transform.matrix.mapPoints(fArr3);
            this.host.transform.matrix.mapPoints(fArr4);
            Path path = new Path();
            path.moveTo(fArr[0], fArr[1]);
            path.lineTo(fArr2[0], fArr2[1]);
            path.lineTo(fArr3[0], fArr3[1]);
            path.lineTo(fArr4[0], fArr4[1]);
            path.lineTo(fArr[0], fArr[1]);
            canvas.drawPath(path, this.outlinePaint);
            canvas.drawCircle(fArr[0], fArr[1], 5.0f * 2.0f, this.cornerPaint);
            canvas.drawCircle(fArr2[0], fArr2[1], 5.0f * 2.0f, this.cornerPaint);
            canvas.drawCircle(fArr3[0], fArr3[1], 5.0f * 2.0f, this.cornerPaint);
            canvas.drawCircle(fArr4[0], fArr4[1], 5.0f * 2.0f, this.cornerPaint);
            // The bitmap is drawn in bitmap space under the host transform. It is drawn last, so
            // it covers the outline and handles where they overlap.
            canvas.setMatrix(this.host.transform.matrix);
            Paint p = new Paint();
            p.setAlpha(this.bitmapAlpha);
            canvas.drawBitmap(this.sourceBitmap, this.warpMatrix, p);
        }
    }

    public int getBitmapAlpha() {
        return this.bitmapAlpha;
    }

    public void setBitmapAlpha(int newAlpha) {
        // Takes effect at the next draw; no redraw is requested here.
        this.bitmapAlpha = newAlpha;
    }

    public float[] getDst2() {
        // Returns the live array, not a snapshot; each move replaces it rather than editing it.
        return this.dstPoly;
    }
}
