/*
 * Lets the user trace a freehand lasso over a bitmap and cuts out the enclosed area, with a
 * separate mode for panning and zooming. onTouch collects the stroke as a Path in bitmap
 * coordinates through inverseMatrix, and onDraw repaints the source with a dashed outline of that
 * path. When the finger lifts after moving far enough, createCropBitmap fills the path and keeps
 * only the source pixels inside it. The cut-out goes to the FreeCropFragment behind cropCallback,
 * and finished then blocks all further touches. setupMatrix sets both the transform and the
 * outline width to suit the current zoom.
 */
package app.cutout.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lorlalin.paste.photo.app.custom.FreeCropFragment;

import app.ads2.MatrixUtil;

import java.util.ArrayList;

public class FreeCropView extends View implements View.OnTouchListener {

    /**
     * Must be a FreeCropFragment, since onTouch casts it when a crop completes.
     */
    public CropCallback cropCallback;
    public Paint dashPaint;
    public Matrix inverseMatrix = new Matrix();
    public Matrix matrix;
    public ScaleGestureDetector scaleDetector;
    public Bitmap maskBitmap;
    public boolean blurMode = false;
    public float scaleFactor;
    /**
     * Scratch point for the zoom centre, first in bitmap coordinates and then in screen
     * coordinates.
     */
    public float[] center = {0.0f, 0.0f};
    public PointF lastPoint = new PointF();
    /**
     * Set while pinching, so single-finger panning pauses until the finger lifts.
     */
    public boolean dragging = false;
    public Canvas maskCanvas;
    public boolean translateMode = false;
    /**
     * Outline width in pixels; it stays 0 until setupMatrix computes it.
     */
    public int strokeWidth;
    public float[] matrixValues = new float[9];
    /**
     * Once a crop succeeds, this makes onTouch ignore all input.
     */
    public boolean finished;
    public float downX = 0.0f;
    public float downY = 0.0f;
    /**
     * Becomes true once the finger is more than 20 screen pixels from where it went down.
     */
    public boolean moved = false;
    /**
     * Screen-space points from every down, move and up in crop mode. Nothing in this class clears
     * the list, so it spans all strokes.
     */
    public ArrayList<Point> points = new ArrayList<>();
    public Path path;
    public Region pathRegion;

    public Bitmap resultBitmap;
    public Bitmap sourceBitmap;
    public Canvas resultCanvas;

    /**
     * sourceBitmap must be assigned before initMaskBitmap, which sizes and fills the mask from it.
     */
    public FreeCropView(Context context, Bitmap bitmap, CropCallback cropCallback) {
        super(context);
        this.matrix = new Matrix();
        this.sourceBitmap = bitmap;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.pathRegion = new Region();
        setOnTouchListener(this);
        initMaskBitmap();
        this.path = new Path();
        this.matrix.invert(this.inverseMatrix);
        initPaint();
        this.cropCallback = cropCallback;
    }

    /**
     * Dashes are 6 times the width long, with gaps 3 times the width, so a width of 2 gives 12px
     * dashes and 6px gaps. -65536 is opaque red. setupMatrix calls this again whenever it changes
     * strokeWidth.
     */
    public final void initPaint() {
        Paint paint = new Paint();
        this.dashPaint = paint;
        paint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setAntiAlias(true);
        this.dashPaint.setStrokeJoin(Paint.Join.ROUND);
        this.dashPaint.setStrokeCap(Paint.Cap.ROUND);
        this.dashPaint.setStrokeWidth((float) this.strokeWidth);
        Paint paint2 = this.dashPaint;
        int i = this.strokeWidth;
        paint2.setPathEffect(new DashPathEffect(new float[]{(float) (i * 6), (float) (i * 3)}, 0.0f));
        this.dashPaint.setColor(-65536);
    }

    /**
     * The mask starts as a full copy of the source, and maskCanvas stays bound to this bitmap even
     * after maskBitmap is reassigned.
     */
    public final void initMaskBitmap() {
        this.maskBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(this.maskBitmap);
        this.maskCanvas = canvas;
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.maskCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        this.maskCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        canvas.setMatrix(this.matrix);
        // inverseMatrix is refreshed here and in ScaleListener; a pan changes the matrix and maps
        // correctly only after this redraw.
        this.matrix.invert(this.inverseMatrix);
        if (this.path != null) {
            this.maskCanvas.drawPath(this.path, this.dashPaint);
        }
        canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.finished) {
            return false;
        }
        if (this.blurMode) {
            return true;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Actions 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. A move pans by the
        // finger's delta unless a pinch has set dragging.
        if (this.translateMode) {
            this.scaleDetector.onTouchEvent(motionEvent);
            int action = motionEvent.getAction();
            if (action == 0) {
                this.lastPoint.set(x, y);
            } else if (action != 1) {
                if (action == 2 && !this.dragging) {
                    this.matrix.postTranslate(x - this.lastPoint.x, y - this.lastPoint.y);
                    this.lastPoint.set(x, y);
                }
            } else {
                this.dragging = false;
            }
        } else {
            // The path is built in bitmap coordinates, while downX, downY and points keep raw
            // screen coordinates.
            float[] fArr = {motionEvent.getX(), motionEvent.getY()};
            this.inverseMatrix.mapPoints(fArr);
            float f = fArr[0];
            float f2 = fArr[1];
            if (this.points == null) {
                this.points = new ArrayList<>();
            }
            int action2 = motionEvent.getAction();
            if (action2 == 0) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                // Each new touch replaces the path, so an earlier stroke that did not move far
                // enough is thrown away.
                this.path = new Path();
                this.moved = false;
                this.points.add(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
            } else if (action2 != 1) {
                if (action2 != 2) {
                    return false;
                }
                // The path starts at the first move, not at the down point.
                if (this.path.isEmpty()) {
                    this.path.moveTo(fArr[0], fArr[1]);
                }
                this.path.lineTo(fArr[0], fArr[1]);
                // The crop only counts once the finger has moved more than 20px from the start
                float x2 = motionEvent.getX() - this.downX;
                float y2 = motionEvent.getY() - this.downY;
                double sqrt = Math.sqrt((double) ((y2 * y2) + (x2 * x2)));
                if (sqrt == 0.0d) {
                    sqrt = 0.1d;
                }
                // A move of 12 by 16 pixels is exactly 20 and does not count, while 12 by 17 gives
                // about 20.8 and does.
                if (sqrt > 20.0d) {
                    this.moved = true;
                }
                this.points.add(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
            } else {
                this.points.add(new Point((int) motionEvent.getX(), (int) motionEvent.getY()));
                // A short stroke leaves finished false, so the user can simply draw again.
                if (this.moved) {
                    if (this.blurMode) {
                        createCropBitmap();
                        this.maskBitmap = this.resultBitmap;
                        ((FreeCropFragment) this.cropCallback).editBitmap = this.maskBitmap;
                    } else {
                        createCropBitmap();
                        // The fragment gets two separate copies of the cut-out. Its crop selection
                        // is cleared before the clear control is marked selected.
                        FreeCropFragment cutoutBackgroundFragment = (FreeCropFragment) this.cropCallback;
                        Bitmap bitmap = this.resultBitmap;
                        cutoutBackgroundFragment.editBitmap = Bitmap.createBitmap(bitmap);
                        cutoutBackgroundFragment.cropSourceBitmap = Bitmap.createBitmap(bitmap);
                        cutoutBackgroundFragment.clearCropSelection();
                        if (cutoutBackgroundFragment.btnClear != null) {
                            cutoutBackgroundFragment.imageClear.setSelected(true);
                            cutoutBackgroundFragment.textClear.setSelected(true);
                        }
                        this.maskBitmap = this.resultBitmap;
                        invalidate();
                    }
                    // From here on, onTouch returns false at its first check.
                    this.finished = true;
                }
            }
        }
        invalidate();
        return true;
    }

    /**
     * The paint keeps its default fill style, so the path is closed and filled, with corners
     * rounded by a 10px CornerPathEffect. Drawing the source with SRC_IN then keeps source pixels
     * only inside that shape and leaves the rest transparent, at the source's size and config.
     */
    private void createCropBitmap() {
        this.resultBitmap = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
        this.resultCanvas = new Canvas(this.resultBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(new CornerPathEffect(10.0f));
        paint.setAntiAlias(true);
        this.resultCanvas.drawPath(this.path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.resultCanvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, paint);
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            FreeCropView.this.dragging = true;
            FreeCropView.this.scaleFactor = scaleGestureDetector.getScaleFactor();
            FreeCropView.this.center[0] = FreeCropView.this.getCenterX();
            FreeCropView.this.center[1] = FreeCropView.this.getCenterY();
            FreeCropView.this.matrix.mapPoints(FreeCropView.this.center, FreeCropView.this.center);
            FreeCropView.this.scaleFactor = scaleGestureDetector.getScaleFactor();
            // Stop zooming out below a scale of 0.2
            if (FreeCropView.this.getScale() < 0.2f && FreeCropView.this.scaleFactor < 1.0f) {
                FreeCropView.this.scaleFactor = 1.0f;
            }
            FreeCropView.this.matrix.postScale(FreeCropView.this.scaleFactor, FreeCropView.this.scaleFactor, FreeCropView.this.center[0], FreeCropView.this.center[1]);
            FreeCropView.this.matrix.invert(FreeCropView.this.inverseMatrix);
            FreeCropView.this.invalidate();
            return true;
        }
    }

    /**
     * Averages the bounds of the path clipped to the mask rectangle using integer division. With
     * no path, it is half the mask width.
     */
    public float getCenterX() {
        Path path2 = this.path;
        if (path2 != null) {
            this.pathRegion.setPath(path2, new Region(0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight()));
            Rect bounds = this.pathRegion.getBounds();
            return (float) ((bounds.right + bounds.left) / 2);
        }
        return (float) (this.maskBitmap.getWidth() / 2);
    }

    public float getCenterY() {
        Path path2 = this.path;
        if (path2 != null) {
            this.pathRegion.setPath(path2, new Region(0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight()));
            Rect bounds = this.pathRegion.getBounds();
            return (float) ((bounds.bottom + bounds.top) / 2);
        }
        return (float) (this.maskBitmap.getHeight() / 2);
    }

    public Path getPath() {
        return this.path;
    }

    public ArrayList<Point> getPointsList() {
        return this.points;
    }

    /**
     * Reads MSCALE_X and MSKEW_Y; their root sum of squares is the x scale even when the matrix
     * also rotates, so 0.6 and 0.8 give 1.0.
     */
    public float getScale() {
        this.matrix.getValues(this.matrixValues);
        float[] fArr = this.matrixValues;
        float f = fArr[0];
        float f2 = fArr[3];
        return (float) Math.sqrt((double) ((f2 * f2) + (f * f)));
    }

    /**
     * Replaces only the displayed bitmap; onDraw still clears and refills the bitmap made in
     * initMaskBitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
        invalidate();
    }

    public void setPath(Path path2) {
        this.path = path2;
    }

    /**
     * Multiplies the current zoom by f about the path centre on screen. It has no 0.2 limit and
     * leaves inverseMatrix as it is until the next draw.
     */
    public void setScaleFit(float f) {
        float[] fArr = this.center;
        fArr[0] = getCenterX();
        float[] fArr2 = this.center;
        fArr2[1] = getCenterY();
        this.matrix.mapPoints(this.center, this.center);
        Matrix matrix2 = this.matrix;
        float[] fArr3 = this.center;
        matrix2.postScale(f, f, fArr3[0], fArr3[1]);
        invalidate();
    }

    /**
     * onDraw and createCropBitmap read the new bitmap, but maskBitmap and maskCanvas keep their
     * earlier size.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        invalidate();
    }

    public void setStateBlur(boolean z) {
        this.blurMode = z;
    }

    public void setTranslate(boolean z) {
        this.translateMode = z;
        invalidate();
    }

    /**
     * Keeps the caller's Matrix object rather than a copy, so later pans and zooms change that
     * instance.
     */
    public void setupMatrix(Matrix matrix2) {
        this.matrix = matrix2;
        float[] fArr = {((float) this.sourceBitmap.getWidth()) / 2.0f, ((float) this.sourceBitmap.getHeight()) / 2.0f};
        this.matrix.mapPoints(fArr);
        this.matrix.postScale(1.0f, 1.0f, fArr[0], fArr[1]);
        // Keep the dashed outline about 1.5dp wide on screen regardless of zoom
        this.strokeWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()) / MatrixUtil.getScale(matrix2));
        initPaint();
        invalidate();
    }

    public interface CropCallback {
    }
}
