/*
 * An image view that draws a source bitmap through its own matrix, canvasMatrix, which one-finger
 * drags translate and pinches scale around the fingers' midpoint. Every touch goes to the gesture
 * detector, but only multi-pointer events reach the scale detector. canvasMatrix is shared by
 * reference: createBaseMatrix and getCanvasMatrix hand it out and setMatrixRoot adopts a caller's
 * matrix, so later gestures change that same object.
 */
package app.drawing.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import e.d.a.a.a.c.callout.ZoomableImageView;

public class TouchMatrixView extends ZoomableImageView {

    public Matrix canvasMatrix = new Matrix();
    public GestureDetector gestureDetector2;
    public ScaleGestureDetector scaleDetector2;
    public Matrix savedMatrix = new Matrix();
    public boolean touchEnabled = true;
    public Bitmap srcBitmap;
    /**
     * The midpoint of the first two pointers, used as the pivot for pinch scaling.
     */
    public float[] touchCenter2 = new float[2];
    public float zoom = 1.0f;

    public TouchMatrixView(Context context, Bitmap src) {
        super(context, src);
        srcBitmap = src;
        gestureDetector2 = new GestureDetector(context, new GestureListener());
        scaleDetector2 = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void translateBy(float dx, float dy) {
        canvasMatrix.postTranslate(dx, dy);
        invalidate();
    }

    /**
     * Replaces canvasMatrix with a fresh identity matrix and returns that same object, so whoever
     * receives it sees every later translate and scale.
     */
    @Override
    public Matrix createBaseMatrix() {
        canvasMatrix = new Matrix();
        return canvasMatrix;
    }

    public Matrix getCanvasMatrix() {
        return canvasMatrix;
    }

    public Bitmap getSrcBitmap() {
        return srcBitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // setMatrix replaces the canvas matrix rather than combining with it. The bitmap is then
        // drawn at its origin with no Paint.
        canvas.setMatrix(canvasMatrix);
        canvas.drawBitmap(srcBitmap, 0.0f, 0.0f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!this.touchEnabled){
            // With touch disabled the event is not consumed, so it can go on to other views.
            return false;
        }
        this.gestureDetector2.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            scaleDetector2.onTouchEvent(event);
            touchCenter2[0] = (event.getX(0) + event.getX(1)) / 2.0f;
            touchCenter2[1] = (event.getY(0) + event.getY(1)) / 2.0f;
        }
        // Action 1 is ACTION_UP and action 0 is ACTION_DOWN; a new touch copies canvasMatrix into
        // savedMatrix.
        if (event.getAction() == 1) {
            // The gesture ends here; the bitmap stays where the drag and pinch left it.
        } else if (event.getAction() == 0) {
            savedMatrix.set(canvasMatrix);
        }
        invalidate();
        return true;
    }

    public void setBitmapOrigin(Bitmap bitmap) {
        srcBitmap = bitmap;
        invalidate();
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            Matrix itemPointMatrix = canvasMatrix;
            // The distances are the last position minus the current one, so they are negated: a 10
            // px drag to the right gives distanceX -10 and moves the bitmap 10 px right.
            itemPointMatrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleX = detector.getScaleFactor();
            Matrix itemPointMatrix = canvasMatrix;
            // Scaling comes after the existing transform, with the midpoint as pivot: a factor of
            // 1.1 grows the image by 10% while that point stays fixed.
            itemPointMatrix.postScale(mScaleX, mScaleX, touchCenter2[0], touchCenter2[1]);
            invalidate();
            return true;
        }
    }

    public void setCanableTouch(boolean canableTouch) {
        this.touchEnabled = canableTouch;
    }

    public void setMatrixRoot(Matrix matrixRoot) {
        // The passed matrix is stored, not copied, so the caller's object is changed by later
        // gestures.
        canvasMatrix = matrixRoot;
        invalidate();
    }
}
