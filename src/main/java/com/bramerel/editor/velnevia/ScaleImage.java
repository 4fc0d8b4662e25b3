package com.bramerel.editor.velnevia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view for the body tools. The image is fitted and centred inside the padding; two fingers
 * zoom and move it, and single-finger touches go, in bitmap pixels, to the tool that listens.
 */
public class ScaleImage extends AppCompatImageView {

    /**
     * Single-finger touches in bitmap pixels: action 0 down, 1 move, 2 up (x is -1 when the gesture
     * was cancelled), and the touch pressure.
     */
    public interface OnTouchInterface {
        void onSlimTouch(int action, float x, float y, float pressure);
    }

    /**
     * Called after a zoom or move with the view size and the image size on screen.
     */
    public interface OnScaleAndMoveInterface {
        void onScaleAndMove(float viewWidth, float viewHeight, float imageWidth, float imageHeight);
    }

    /**
     * This is scratch space filled by each getValues call: [0] is the x scale, [2] the x
     * translation, [4] the y scale and [5] the y translation. Any read overwrites it.
     */
    public float[] matrixValues = new float[9];
    /**
     * A fit waiting for the first layout; a tool that sets its own matrix clears it.
     */
    public Matrix pendingState;

    /**
     * Maps bitmap pixels into the padded content area; padding is added separately when drawing
     * and touching.
     */
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] point = new float[2];
    private OnTouchInterface onTouchInterface;
    private OnScaleAndMoveInterface onScaleAndMoveInterface;
    private boolean zoomEnabled = true;
    private boolean panLocked;
    private boolean multiTouch;
    private float lastX, lastY;
    private final ScaleGestureDetector scaleDetector;

    public ScaleImage(Context context) {
        this(context, null);
    }

    public ScaleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                matrix.getValues(matrixValues);
                float min = getCalculatedMinScale();
                // never smaller than the fitted size, never more than eight times it
                float target = Math.max(min, Math.min(min * 8f, matrixValues[0] * factor));
                factor = target / matrixValues[0];
                // The focus has the padding taken off because the matrix works in content
                // coordinates.
                matrix.postScale(factor, factor, detector.getFocusX() - getPaddingLeft(), detector.getFocusY() - getPaddingTop());
                invalidate();
                return true;
            }
        });
    }

    public void setOnTouchInterface(OnTouchInterface onTouchInterface) {
        this.onTouchInterface = onTouchInterface;
    }

    public void setOnScaleAndMoveInterface(OnScaleAndMoveInterface onScaleAndMoveInterface) {
        this.onScaleAndMoveInterface = onScaleAndMoveInterface;
    }

    /**
     * zoomEnabled lets two fingers zoom and move the image; panLocked keeps a single finger from
     * moving it when no tool takes the touch.
     */
    public void configureTouch(boolean zoomEnabled, boolean panLocked) {
        this.zoomEnabled = zoomEnabled;
        this.panLocked = panLocked;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable old = getDrawable();
        // The old drawable is read before super replaces it.
        boolean sameSize = old != null && drawable != null && old.getIntrinsicWidth() == drawable.getIntrinsicWidth() && old.getIntrinsicHeight() == drawable.getIntrinsicHeight();
        super.setImageDrawable(drawable);
        // An image of the same size keeps the current zoom, so compare and undo do not jump.
        // (matrix is still null while the super constructor runs.)
        if (matrix != null && !sameSize) {
            resetZoom();
        }
    }

    @Override
    public Matrix getImageMatrix() {
        // The live matrix is returned, so changes made through it show only after the next
        // invalidate.
        return matrix;
    }

    @Override
    public void setImageMatrix(Matrix m) {
        matrix.set(m);
        invalidate();
    }

    /**
     * Scale that fits the whole image inside the padded view.
     */
    public float getCalculatedMinScale() {
        Drawable d = getDrawable();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or with no usable image, the scale is 1.
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0 || width <= 0 || height <= 0) {
            return 1f;
        }
        return Math.min(width / d.getIntrinsicWidth(), height / d.getIntrinsicHeight());
    }

    /**
     * View x of a bitmap x under the current matrix.
     */
    public float toViewX(float x) {
        matrix.getValues(matrixValues);
        // Only scale and translation are read, which is all this class puts into the matrix.
        return getPaddingLeft() + matrixValues[0] * x + matrixValues[2];
    }

    /**
     * Back to the fitted, centred image.
     */
    public void resetZoom() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            // A fit is still owed; onSizeChanged calls resetZoom again once the view has a size.
            pendingState = new Matrix();
            return;
        }
        pendingState = null;
        float scale = getCalculatedMinScale();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - d.getIntrinsicWidth() * scale) / 2f, (height - d.getIntrinsicHeight() * scale) / 2f);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // a new size fits the image again
        resetZoom();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        // Bounds are set at the intrinsic size so that the matrix alone places the image.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(matrix);
        d.draw(canvas);
        canvas.restoreToCount(save);
    }

    private void toBitmap(MotionEvent event) {
        // The inverse of matrix plus padding takes a view touch back to bitmap pixels.
        Matrix full = new Matrix(matrix);
        full.postTranslate(getPaddingLeft(), getPaddingTop());
        full.invert(inverse);
        point[0] = event.getX();
        point[1] = event.getY();
        inverse.mapPoints(point);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (zoomEnabled) {
            // The detector sees every event, even those a tool handles, so its gesture state stays
            // whole.
            scaleDetector.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // a second finger ends the tool's gesture without applying it
            if (!multiTouch && onTouchInterface != null) {
                onTouchInterface.onSlimTouch(2, -1f, -1f, event.getPressure());
            }
            multiTouch = true;
            // Panning follows the midpoint of the first two fingers.
            lastX = (event.getX(0) + event.getX(1)) / 2f;
            lastY = (event.getY(0) + event.getY(1)) / 2f;
            return true;
        }
        // Once two fingers have touched, the rest of the gesture only zooms and moves; the tool
        // hears nothing until the last finger lifts.
        if (multiTouch) {
            if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() > 1 && zoomEnabled) {
                float x = (event.getX(0) + event.getX(1)) / 2f;
                float y = (event.getY(0) + event.getY(1)) / 2f;
                matrix.postTranslate(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                multiTouch = false;
                notifyScaleAndMove();
            }
            return true;
        }
        if (onTouchInterface != null) {
            toBitmap(event);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onTouchInterface.onSlimTouch(0, point[0], point[1], event.getPressure());
                    break;
                case MotionEvent.ACTION_MOVE:
                    onTouchInterface.onSlimTouch(1, point[0], point[1], event.getPressure());
                    break;
                case MotionEvent.ACTION_UP:
                    onTouchInterface.onSlimTouch(2, point[0], point[1], event.getPressure());
                    break;
                case MotionEvent.ACTION_CANCEL:
                    onTouchInterface.onSlimTouch(2, -1f, -1f, event.getPressure());
                    break;
            }
            return true;
        }
        // A single finger pans only when no tool takes touches.
        if (zoomEnabled && !panLocked) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    notifyScaleAndMove();
                    break;
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void notifyScaleAndMove() {
        Drawable d = getDrawable();
        if (onScaleAndMoveInterface != null && d != null) {
            matrix.getValues(matrixValues);
            // Values [0] and [4] are the x and y scales, giving the image size on screen.
            onScaleAndMoveInterface.onScaleAndMove(getWidth(), getHeight(), d.getIntrinsicWidth() * matrixValues[0], d.getIntrinsicHeight() * matrixValues[4]);
        }
    }
}
