/*
 * Lets the user erase or restore parts of a sticker bitmap with a feathered brush while panning
 * and zooming, and keeps a separate snapshot history for each of the two modes. Touch events
 * either go to the scale and scroll detectors, which change imageMatrix, or are mapped through
 * inverseMatrix into bitmap coordinates and collected into undoPath (erase) or restorePath
 * (restore). onDraw renders the live stroke. Once ACTION_UP has set strokePending, onDraw copies
 * the result onto the matching stack and refreshes the undo and redo controls through
 * updateButtons. setRestore switches mode and reseeds both histories. inverseMatrix is only
 * refreshed in onDraw and the constructors, so touches map with the transform of the last frame.
 */
package app.cutout.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.crop.ui.UndoRedoVisibilityListener;

import app.util.MathUtils;
import photo.editor.eraser.StickerEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Erase mode uses undoStack with undoIndex, and restore mode uses redoStack with redoIndex. Each
 * stack is seeded with one entry, so index 0 is the starting state of that mode.
 */
public class FreeCropEraserView extends StickerEraserView {

    /**
     * Wraps canvasBitmap, which no method here reassigns, so this canvas always draws into the
     * bitmap that onDraw snapshots for restore history.
     */
    public final Canvas drawCanvas;
    public Bitmap baseBitmap2;
    public Bitmap resultBitmap2;
    public Bitmap stickerBitmap2;
    public Bitmap cropBitmap;
    public Path restorePath;
    public Path undoPath;

    public Paint maskPaint2;
    public Paint strokePaint;

    public UndoListener undoListener;
    public View undoView, redoView;
    public ScaleGestureDetector scaleDetector;
    public Matrix inverseMatrix = new Matrix();
    public float scaleFactor;
    public EraseListener eraseListener;
    public Bitmap canvasBitmap;
    /**
     * Erase-mode snapshots. ACTION_DOWN trims every entry after undoIndex, and onDraw appends one
     * copy of baseBitmap per finished stroke.
     */
    public List<Bitmap> undoStack = new ArrayList<>();
    /**
     * Restore-mode snapshots, whatever the name suggests. The stack starts with one blank bitmap,
     * and onDraw appends a copy of canvasBitmap per finished restore stroke.
     */
    public List<Bitmap> redoStack = new ArrayList<>();
    public boolean restoreMode2 = false;
    public int undoIndex = 0;
    /**
     * Set on ACTION_UP and cleared by the next onDraw, which is where the stroke is actually
     * committed to history.
     */
    public boolean strokePending = false;
    public int redoIndex = 0;
    public Matrix imageMatrix = new Matrix();
    public GestureDetector gestureDetector;
    /**
     * Midpoint of the two fingers, used by ScaleListener as the zoom centre.
     */
    public float pivotX = 0;
    public float pivotY = 0;

    public Path path;
    public Region clipRegion;
    public Region pathRegion;
    public boolean gestureMode = false;
    public Paint circlePaint;
    /**
     * Brush cursor in bitmap coordinates. ACTION_UP zeroes both values, and onDraw skips the
     * circle whenever either one is 0.
     */
    public float touchX2;
    public float touchY2;

    /**
     * canvasBitmap and resultBitmap2 take their size and config from stickerBitmap, while
     * pathRegion takes its bounds from stickerBitmap2. drawCanvas can only be built once
     * canvasBitmap exists.
     */
    public FreeCropEraserView(Context context, StickerEditor openEditorLayoutView) {
        super(context, openEditorLayoutView);
        stickerBitmap2 = openEditorLayoutView.getSavedStickerBitmap();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
        clipRegion = new Region();
        pathRegion = new Region(0, 0, stickerBitmap2.getWidth(), stickerBitmap2.getHeight());
        imageMatrix.invert(inverseMatrix);
        getCenterX();
        getCenterY();
        canvasBitmap = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        resultBitmap2 = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        drawCanvas = new Canvas(canvasBitmap);
        setupPaints();
        initHistory();
    }

    /**
     * Same setup as the other constructor, but it keeps a crop path, so getCenterX and getCenterY
     * measure the path's bounds instead of the bitmap's middle.
     */
    public FreeCropEraserView(Context context, StickerEditor openEditorLayoutView, Path path) {
        super(context, openEditorLayoutView);
        this.path = path;
        stickerBitmap2 = openEditorLayoutView.getSavedStickerBitmap();
        clipRegion = new Region();
        pathRegion = new Region(0, 0, stickerBitmap2.getWidth(), stickerBitmap2.getHeight());
        imageMatrix.invert(inverseMatrix);
        getCenterX();
        getCenterY();
        canvasBitmap = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        drawCanvas = new Canvas(canvasBitmap);
        resultBitmap2 = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        setupPaints();
        initHistory();
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());

    }

    /**
     * Puts a copy of stickerBitmap at index 0 of undoStack and a blank bitmap of the same size and
     * config at index 0 of redoStack, which matches the starting undoIndex and redoIndex of 0.
     */
    public final void initHistory() {
        baseBitmap2 = Bitmap.createBitmap(stickerBitmap);
        undoStack.add(baseBitmap2);
        redoStack.add(Bitmap.createBitmap(baseBitmap2.getWidth(), baseBitmap2.getHeight(), baseBitmap2.getConfig()));

    }

    /**
     * Runs on every onDraw, so a change made through setStrokeWidth or setBlurRadius shows on the
     * next frame.
     */
    public final void setupPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.BEVEL);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        // A blurRadius of 100 or more, or a width of 0 or less, gives a hard edge. A blurRadius of
        // 0 or less gives strokeWidth * 0.9, so a 40px brush gets a 36px blur. Values in between
        // are scaled by MathUtils.blurRadius from the same width.
        if (blurRadius >= 100 || strokeWidth <= 0) {
            strokePaint.setMaskFilter(null);
        } else if (blurRadius <= 0) {
            strokePaint.setMaskFilter(new BlurMaskFilter(strokeWidth * 1.8f / 2.0f, BlurMaskFilter.Blur.NORMAL));
        } else {
            strokePaint.setMaskFilter(new BlurMaskFilter(MathUtils.blurRadius(100.0f, blurRadius, strokeWidth, 1.8f, 200.0f), BlurMaskFilter.Blur.NORMAL));
        }
        maskPaint2 = new Paint();
        // SRC_IN keeps the drawn bitmap only where the destination already has pixels, which is
        // how onDraw shows cropBitmap through the restore stroke.
        maskPaint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // Red outline that marks the brush size under the finger.
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.RED);
        circlePaint.setStrokeWidth(5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        resetStrokePaint();
        setupPaints();
        // The view's canvas draws through imageMatrix for zoom and pan. Its inverse is recomputed
        // here so the next touch maps into bitmap coordinates with this transform.
        canvas.setMatrix(imageMatrix);
        imageMatrix.invert(inverseMatrix);
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // drawCanvas works in bitmap coordinates, so its matrix stays at identity.
        drawCanvas.setMatrix(null);
        redrawHistory();
        // Clearing a second time means canvasBitmap starts this frame from resultBitmap2 alone,
        // the last committed restore state.
        drawCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        drawCanvas.drawBitmap(resultBitmap2, 0, 0, null);
        // Draw temp brush path (preview) on identity
        if (restorePath != null) {
            drawCanvas.setMatrix(null);
            drawCanvas.drawPath(restorePath, strokePaint);
            // The freshly painted stroke acts as a mask, so cropBitmap appears only where the
            // stroke landed. setCropBitmap must therefore be called before a restore stroke is
            // drawn.
            drawCanvas.drawBitmap(cropBitmap, 0, 0, maskPaint2);
        }
        if (undoPath != null) {
            // Erase strokes go onto historyCanvas with eraserPaint, both inherited from the
            // superclass.
            historyCanvas.setMatrix(null);
            historyCanvas.drawPath(undoPath, eraserPaint);
        }
        // Commit the finished stroke to the matching history stack
        if (strokePending) {
            // Restore mode snapshots canvasBitmap into redoStack and makes it the new
            // resultBitmap2. Erase mode snapshots baseBitmap into undoStack and stickerBitmap. In
            // both cases the index moves to the new top and the path is dropped. A tap with no
            // movement still commits a snapshot.
            if (restoreMode2) {
                Bitmap clone = Bitmap.createBitmap(canvasBitmap);
                resultBitmap2 = Bitmap.createBitmap(clone);
                redoStack.add(clone);
                redoIndex = redoStack.size() - 1;
                restorePath = null;
            } else {
                Bitmap clone = Bitmap.createBitmap(baseBitmap);
                stickerBitmap = Bitmap.createBitmap(clone);
                undoStack.add(clone);
                undoIndex = undoStack.size() - 1;
                undoPath = null;
            }
            strokePending = false;
            updateButtons();
        }
        historyCanvas.drawBitmap(canvasBitmap, 0, 0, null);
        canvas.drawBitmap(baseBitmap, 0f, 0f, alphaPaint);
        // The listener receives baseBitmap on every frame, not only after a stroke.
        if (eraseListener != null) {
            eraseListener.onChanged(baseBitmap);
        }
        // The radius is half of strokeWidth so the circle outlines the brush. It is drawn through
        // imageMatrix at the mapped touch point, so it lines up with the image.
        if (touchX2 != 0 && touchY2 != 0) {
            canvas.drawCircle(touchX2, touchY2, strokeWidth / 2f, circlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        // In gesture mode nothing is painted; the detectors change imageMatrix and the event is
        // always consumed.
        if (gestureMode) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            float[] points = new float[2];
            // The pivot is updated after the detectors have run, so onScale uses the midpoint from
            // the previous event.
            if (event.getPointerCount() == 2) {
                points[0] = event.getX(0);
                points[1] = event.getY(0);
                float[] points2 = new float[2];
                points2[0] = event.getX(1);
                points2[1] = event.getY(1);
                pivotX = (points[0] + points2[0]) / 2;
                pivotY = (points[1] + points2[1]) / 2;
            }
            return true;
        }
        // Maps the screen point to bitmap coordinates using the inverse refreshed in onDraw.
        float[] points = {eventX, eventY};
        inverseMatrix.mapPoints(points);
        touchX2 = points[0];
        touchY2 = points[1];
        // getAction is not masked, so secondary-pointer events fall into default and return false
        // without a redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drop the states after the current index before a new stroke starts
                if (restoreMode2) {
                    // For example, with five snapshots and redoIndex 2 after two undos, entries 0
                    // to 2 are kept and the next commit becomes entry 3. The erase branch below
                    // does the same with undoIndex.
                    if (redoIndex < redoStack.size() - 1) {
                        List<Bitmap> temp = new ArrayList<>();
                        for (int i = 0; i <= redoIndex; i++) {
                            temp.add(redoStack.get(i));
                        }
                        redoStack.clear();
                        for (Bitmap bitmap : temp) {
                            redoStack.add(bitmap);
                        }
                    }
                } else if (undoIndex < undoStack.size() - 1) {
                    List<Bitmap> temp2 = new ArrayList<>();
                    for (int i2 = 0; i2 <= undoIndex; i2++) {
                        temp2.add(undoStack.get(i2));
                    }
                    undoStack.clear();
                    for (Bitmap bitmap2 : temp2) {
                        undoStack.add(bitmap2);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (restoreMode2) {
                    // The path begins on the first move, so a tap with no movement leaves it null
                    // and onDraw draws no stroke.
                    if (restorePath == null) {
                        restorePath = new Path();
                        restorePath.moveTo(touchX2, touchY2);
                    }
                    restorePath.lineTo(touchX2, touchY2);
                } else {
                    if (undoPath == null) {
                        undoPath = new Path();
                        undoPath.moveTo(touchX2, touchY2);
                    }
                    undoPath.lineTo(touchX2, touchY2);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The commit waits for onDraw through strokePending, and zeroing the cursor hides
                // the circle.
                strokePending = true;
                touchX2 = 0;
                touchY2 = 0;
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    public float getBlurRadius() {
        return blurRadius;
    }

    /**
     * Centre of the crop path's bounds clipped to the bitmap rectangle, using integer division, so
     * bounds from 10 to 25 give 17. With no path it is half the bitmap width, so a width of 101
     * gives 50. clipRegion is reused as scratch on each call.
     */
    public float getCenterX() {
        if (this.path != null) {
            clipRegion.setPath(this.path, pathRegion);
            Rect bounds = clipRegion.getBounds();
            return (bounds.right + bounds.left) / 2;
        }
        return stickerBitmap2.getWidth() / 2;
    }

    public float getCenterY() {
        if (this.path != null) {
            clipRegion.setPath(this.path, pathRegion);
            Rect bounds = clipRegion.getBounds();
            return (bounds.bottom + bounds.top) / 2;
        }
        return stickerBitmap2.getHeight() / 2;
    }

    public Bitmap getCropBitmap() {
        return baseBitmap;
    }

    public Path getPath() {
        return path;
    }

    public float getSize() {
        return strokeWidth;
    }

    @Override
    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void setBlurRadius(float f) {
        blurRadius = f;
        invalidate();
    }

    public void setCropBitmap(Bitmap bitmap) {
        cropBitmap = bitmap;
    }

    public void setOnEraserChange(EraseListener eraseListener) {
        this.eraseListener = eraseListener;
        invalidate();
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * Switching mode discards both histories. stickerBitmap becomes a same-size copy of
     * baseBitmap, resultBitmap2 a blank bitmap, and each stack is reseeded with one entry at index
     * 0, as in initHistory.
     */
    public void setRestore(boolean z) {
        this.restoreMode2 = z;
        stickerBitmap = Bitmap.createScaledBitmap(baseBitmap, baseBitmap.getWidth(), baseBitmap.getHeight(), false);
        resultBitmap2 = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        redoStack.clear();
        undoStack.clear();
        undoIndex = 0;
        redoIndex = 0;
        baseBitmap2 = Bitmap.createBitmap(stickerBitmap);
        undoStack.add(baseBitmap2);
        redoStack.add(Bitmap.createBitmap(baseBitmap2.getWidth(), baseBitmap2.getHeight(), baseBitmap2.getConfig()));
        invalidate();
    }

    @Override
    public void setStrokeWidth(float f) {
        strokeWidth = f;
        invalidate();
    }
    public void setUndoListener(UndoListener undoListener) {
        this.undoListener = undoListener;
    }

    /**
     * Keeps the caller's Matrix object rather than a copy, so later pans and zooms change that
     * same instance. Its inverse is only recomputed on the next onDraw.
     */
    public void setupMatrix(Matrix matrix) {
        imageMatrix = matrix;
        float[] point = {((float) stickerBitmap2.getWidth()) / 2.0f, ((float) stickerBitmap2.getHeight()) / 2.0f};
        imageMatrix.mapPoints(point);
        imageMatrix.postScale(1, 1, point[0], point[1]);
        invalidate();
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            scaleFactor = scaleGestureDetector.getScaleFactor();
            imageMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
            invalidate();
            return true;
        }
    }

    public class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        public ScrollGestureListener() {
        }

        @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return super.onDoubleTap(motionEvent);
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
            imageMatrix.postTranslate(-f, -f2);
            invalidate();
            return true;
        }
    }

    /**
     * Receives baseBitmap after every draw.
     */
    public interface EraseListener {
        void onChanged(Bitmap bitmap);
    }
    public interface UndoListener {
    }
    // Updates the undo/redo controls and notifies the listener, from the history of the current mode
    public void updateButtons() {
        // Reads redoIndex in restore mode and undoIndex in erase mode. The listener is told undo
        // is available when that index is above 0, and redo is available when the index is below
        // the top of its stack. undoView and redoView must be set before the first commit, and a
        // non-null undoListener must also implement UndoRedoVisibilityListener.
        if ((restoreMode2 ? redoIndex : undoIndex) != 0) {
            undoView.setVisibility(View.INVISIBLE);
            if (undoListener != null) {
                ((UndoRedoVisibilityListener) undoListener).setUndoVisible(true);
            }
        } else {
            undoView.setVisibility(View.VISIBLE);
            if (undoListener != null) {
                ((UndoRedoVisibilityListener) undoListener).setUndoVisible(false);
            }
        }
        if (!restoreMode2) {
            if (undoIndex == undoStack.size() - 1) {
                redoView.setVisibility(View.VISIBLE);
                if (undoListener != null) {
                    ((UndoRedoVisibilityListener) undoListener).setRedoVisible(false);
                }
            } else {
                redoView.setVisibility(View.INVISIBLE);
                if (undoListener != null) {
                    ((UndoRedoVisibilityListener) undoListener).setRedoVisible(true);
                }
            }
        } else {
            if (redoIndex == redoStack.size() - 1) {
                redoView.setVisibility(View.VISIBLE);
                if (undoListener != null) {
                    ((UndoRedoVisibilityListener) undoListener).setRedoVisible(false);
                }
            } else {
                redoView.setVisibility(View.INVISIBLE);
                if (undoListener != null) {
                    ((UndoRedoVisibilityListener) undoListener).setRedoVisible(true);
                }
            }
        }
    }
}
