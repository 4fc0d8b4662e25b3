/*
 * Keeps one Matrix as the picture's placement. fitImage sets it to a centred aspect fit when a
 * picture arrives, or when the view is measured at zoom 1. ScaleListener multiplies it around the
 * pinch focus, and updateMatrixBounds then nudges its translation back into range. scale,
 * imageWidth and imageHeight are state shared by these steps: the bounds check takes imageWidth
 * times scale as the drawn width. Touch events go to an ImageTouchListener built with this view.
 */
package com.lorlalin.paste.photo.app.check.pack.base;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import app.editor.listeners.panel.ImageTouchListener;

/**
 * Image view for previewing a picture: the picture is fitted and centred, pinching zooms it
 * between 1x and 4x, and a one-finger drag pans it inside the view.
 */
public class TouchImageView extends ImageView {
    public Matrix matrix = new Matrix();
    // 0 idle, 1 dragging, 2 zooming
    public int touchMode = 0;
    public PointF lastTouch = new PointF();
    public PointF startTouch = new PointF();
    public float minScale = 1f;
    public float maxScale = 4f;
    // zoom over the fitted size
    public float scale = 1f;
    public float viewWidth;
    public float viewHeight;
    // size of the fitted picture at zoom 1
    public float imageWidth;
    public float imageHeight;
    public ScaleGestureDetector gestureDetector;
    /**
     * Reused scratch buffer for matrix.getValues.
     */
    public float[] values = new float[9];

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        setClickable(true);
        gestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        // ScaleType.MATRIX makes the view draw through the image matrix, so fitImage and the
        // gesture code fully control placement.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        setOnTouchListener(new ImageTouchListener(this));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // a new picture starts fitted again
        scale = 1f;
        fitImage();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Measuring while zoomed keeps the user's zoom; only an unzoomed picture is refitted to
        // the new size.
        if (scale == 1f) {
            fitImage();
        }
    }

    public void fitImage() {
        Drawable drawable = getDrawable();
        // Returns early when there is no picture, when it has no intrinsic size (a ColorDrawable
        // reports -1), or before the view has been measured.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Example: a 2000x1000 picture in a 1000x800 view gives fit = min(0.5, 0.8) = 0.5, so it
        // is drawn at 1000x500 and moved down by (800-500)/2 = 150.
        float fit = Math.min(viewWidth / width, viewHeight / height);
        imageWidth = width * fit;
        imageHeight = height * fit;
        matrix.setScale(fit, fit);
        matrix.postTranslate((viewWidth - imageWidth) / 2f, (viewHeight - imageHeight) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Pulls the translation back so the zoomed picture covers the view where it is larger than the
     * view, and stays inside the view where it is smaller.
     */
    public void updateMatrixBounds() {
        matrix.getValues(values);
        float dx = boundOffset(values[Matrix.MTRANS_X], viewWidth, imageWidth * scale);
        float dy = boundOffset(values[Matrix.MTRANS_Y], viewHeight, imageHeight * scale);
        if (dx != 0 || dy != 0) {
            matrix.postTranslate(dx, dy);
        }
    }

    public float boundOffset(float translation, float viewSize, float contentSize) {
        float min;
        float max;
        // The allowed translation is [0, view-content] for smaller content and [view-content, 0]
        // for larger. Example: content 1500 in a view of 1000 allows [-500, 0], so a translation
        // of 100 returns -100.
        if (contentSize <= viewSize) {
            min = 0;
            max = viewSize - contentSize;
        } else {
            min = viewSize - contentSize;
            max = 0;
        }
        if (translation < min) {
            return min - translation;
        }
        if (translation > max) {
            return max - translation;
        }
        return 0;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The new scale is clamped to 1..4, and factor is the step actually taken. Example:
            // scale 3.5 with a gesture factor of 1.5 stops at 4, so factor = 4/3.5 ≈ 1.14. Once at
            // a limit, factor is 1 and postScale changes nothing.
            float newScale = Math.max(minScale, Math.min(maxScale, scale * detector.getScaleFactor()));
            float factor = newScale / scale;
            scale = newScale;
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            updateMatrixBounds();
            return true;
        }
    }
}
