/*
 * Erases parts of a sticker bitmap along a finger stroke, or paints them back from the original,
 * and keeps a bounded undo history of the results. Touches are mapped into bitmap coordinates
 * through the inverse of viewMatrix. viewMatrix is the host's own transform object, so pinching
 * and panning here also move the host's view. Each draw rebuilds cacheBitmap from the newest
 * snapshot plus the live stroke. When the finger lifts, the stroke is flagged, and the next draw
 * pushes the cache onto undoStack and redoStack. Brush size and hardness are baked into the paints
 * by initPaints, which runs lazily or on each setter.
 */
package photo.editor.eraser;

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
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;


import app.util.MathUtils;
import app.ads2.MatrixUtil;

import java.util.ArrayList;
import java.util.List;

public class EraserView extends View {
    /**
     * When true, single-finger touches pan the view instead of drawing.
     */
    public boolean zoomMode;
    public EraserCallback callbackListener;
    /**
     * Last per-event pinch factor; it is applied incrementally, not as a running total.
     */
    public float scaleFactor;
    public Matrix viewMatrix;
    /**
     * Optional preview transform, zoomed and panned in step with viewMatrix.
     */
    public Matrix pipMatrix;
    public boolean multiTouch = false;
    /**
     * Midpoint of the two fingers from the latest two-pointer event; used as the pinch pivot.
     */
    public float focusX = 0f;
    public float focusY = 0f;


    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    /**
     * Original sticker pixels that restore mode copies from; this view never draws into it.
     */
    public Bitmap stickerBitmap;
    public Path strokePath = new Path();
    public Canvas cacheCanvas;
    public Bitmap cacheBitmap;
    /**
     * Last touch in bitmap coordinates, used to place the brush ring.
     */
    public float[] touchPoint;
    public Paint circlePaint;
    /**
     * Index 0 holds the starting sticker, and the size cap removes from index 1 or later, so the
     * base state survives trimming. redoStack is pushed and trimmed in step with undoStack.
     */
    public List<Bitmap> undoStack = new ArrayList<>();
    public List<Bitmap> redoStack = new ArrayList<>();

    public Matrix inverseMatrix = new Matrix();
    public float hardness = 50f;
    public float eraserSize = 50f;
    public Paint erasePaint;
    public Paint clearPaint;
    /**
     * Set when a finger lifts after a non-empty stroke; the next onDraw commits the stroke and
     * clears this flag.
     */
    public boolean pendingCommit = false;
    public int bitmapAlpha = 255;
    public UndoRedoListener undoRedoListener;
    // 2 = erase, 3 = restore
    public int mode = 2;
    public boolean drawing = false;
    /**
     * About 2dp of ring outline in screen pixels; it is divided by the zoom when drawn.
     */
    public float strokeWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0F, getResources().getDisplayMetrics());

    /** Told about strokes and view changes, for a picture-in-picture preview of the stroke. */
    public interface EraserCallback {
        void onEraseStarted(Matrix previewMatrix);

        void onEraseFinished();

        View getPreviewView();
    }

    public interface UndoRedoListener {
    }

    public EraserView(Context context, StickerEditor host) {
        super(context);

        // The same Matrix object as the host's, not a copy, so scaling and scrolling here change
        // the host's transform too.
        this.viewMatrix = host.transform.matrix;

        stickerBitmap = host.getSavedStickerBitmap();
        // Both stacks start with one snapshot of the sticker, so the top of undoStack exists from
        // the start.
        undoStack.add(Bitmap.createBitmap(stickerBitmap));
        redoStack.add(Bitmap.createBitmap(stickerBitmap));

        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        Matrix mat = new Matrix();
        mat.set(viewMatrix);
        // Scratch bitmap the size of the sticker; it is rebuilt from the top snapshot on every
        // draw.
        cacheBitmap = Bitmap.createBitmap(stickerBitmap.getWidth(), stickerBitmap.getHeight(), stickerBitmap.getConfig());
        cacheCanvas = new Canvas(cacheBitmap);
    }


    /**
     * Redo is offered only while redoStack holds more snapshots than undoStack. Requires
     * undoRedoListener to be set to a StickerFragment.UndoRedoHandler.
     */
    public final void updateRedoButton() {
        if (undoStack.size() < redoStack.size()) {
            ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonRedo.setEnabled(true);
            ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonRedo.setAlpha(1f);
        } else {
            ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonRedo.setEnabled(false);
            ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonRedo.setAlpha(0.5f);
        }
    }

    public final void updateUndoButton() {
        if (undoRedoListener != null) {
            // More than one snapshot means at least one committed stroke sits above the base
            // state.
            if (undoStack.size() > 1) {
                ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonUndo.setEnabled(true);
                ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonUndo.setAlpha(1f);
            } else {
                ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonUndo.setEnabled(false);
                ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonUndo.setAlpha(0.5f);

            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Refreshes the inverse so touch mapping follows any zoom or pan since the last frame.
        viewMatrix.invert(inverseMatrix);
        canvas.setMatrix(viewMatrix);
        int i = this.mode;
        Bitmap bitmap;
        if (i == 2) {
            // Erase: cut the stroke out of the latest state
            if (erasePaint == null) {
                initPaints();
            }
            // Set on every erase draw because restore mode clears the transfer mode on the same
            // paint.
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The stroke's alpha, softened by any blur mask, sets how much of the snapshot under
            // it is removed.
            cacheCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(undoStack, 1), 0, 0, null);
            cacheCanvas.drawPath(strokePath, erasePaint);
            drawBrushCursor();
        } else if (i == 3) {
            // Restore: paint the original sticker back inside the stroke
            erasePaint.setXfermode(null);
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The stroke is drawn opaque first. The sticker drawn with SRC_IN then keeps sticker
            // pixels only inside the stroke. The snapshot drawn over it with normal blending
            // leaves all unerased pixels as they were.
            cacheCanvas.drawPath(strokePath, erasePaint);
            cacheCanvas.drawBitmap(stickerBitmap, 0, 0, clearPaint);
            cacheCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(undoStack, 1), 0, 0, null);
            drawBrushCursor();
        }

        // The commit happens in draw so the snapshot is the cache just built, with the stroke
        // applied and no brush ring, because drawBrushCursor skips while pendingCommit is set.
        if (pendingCommit) {
            undoStack.add(Bitmap.createBitmap(cacheBitmap));
            redoStack.add(Bitmap.createBitmap(cacheBitmap));

            // The cap is 15. Example: 15 entries plus a commit make 16, so index 1, the oldest
            // stroke, is dropped, leaving 15 with the base kept.
            if (undoStack.size() > 15) {
                undoStack.remove(1);
                redoStack.remove(1);
            }
            // The stroke is now part of the snapshot, so the live path and the cache are cleared.
            strokePath.reset();
            cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            if (undoStack.size() > 15) {
                undoStack.remove(2);
                redoStack.remove(2);
            }
            updateUndoButton();
        }

        Paint paint = new Paint();
        paint.setAlpha(bitmapAlpha);
        if (pendingCommit) {
            pendingCommit = false;
            // The cache was just cleared, so the committed snapshot is shown instead.
            bitmap = (Bitmap) MathUtils.elementFromEnd(undoStack, 1);
        } else {
            bitmap = cacheBitmap;
        }
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, in every mode, before any other handling.
        scaleDetector.onTouchEvent(event);
        // With two fingers the event only updates the pinch pivot and never reaches the stroke
        // code.
        if (event.getPointerCount() == 2) {
            multiTouch = true;
            focusX = (event.getX(0) + event.getX(1)) / 2;
            focusY = (event.getY(0) + event.getY(1)) / 2;
            return true;
        }
        if (zoomMode) {
            gestureDetector.onTouchEvent(event);
            return true;
        }

        // Vẽ
        touchPoint = new float[]{event.getX(), event.getY()};
        // Screen to bitmap coordinates, using the inverse from the last draw.
        inverseMatrix.mapPoints(touchPoint);
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action == MotionEvent.ACTION_UP) {
                    // A tap with no movement leaves the path empty and adds no snapshot.
                    pendingCommit = !strokePath.isEmpty();
                    drawing = false;
                    multiTouch = false;
                    invalidate();
                    if (callbackListener != null) {
                        callbackListener.onEraseFinished();
                    }
                }
            } else {
                drawing = true;
                // The press itself adds no point; the first move starts the path.
                if (strokePath.isEmpty()) {
                    strokePath.moveTo(this.touchPoint[0], this.touchPoint[1]);
                }
                strokePath.lineTo(this.touchPoint[0], this.touchPoint[1]);
                invalidate();
            }
        } else {
            pendingCommit = false;
            multiTouch = false;
            if (callbackListener != null) {
                // Hands the preview the current pip matrix, which may be null.
                callbackListener.onEraseStarted(pipMatrix);
            }
        }
        return true;
    }

    public void setUndoRedoStageChangeListener(UndoRedoListener undoRedoListener) {
        // Both buttons start disabled. The listener must be a StickerFragment.UndoRedoHandler.
        this.undoRedoListener = undoRedoListener;
        ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonUndo.setEnabled(false);
        ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonUndo.setAlpha(0.5f);
        ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonRedo.setEnabled(false);
        ((StickerFragment.UndoRedoHandler) undoRedoListener).fragment.buttonRedo.setAlpha(0.5f);
    }

    public void setZoomMode(boolean on) {
        this.zoomMode = on;
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        public ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor = detector.getScaleFactor();
            float scale = scaleFactor;
            // Scales around the two-finger midpoint recorded in onTouchEvent. Factors compound
            // across events: 1.1 and then 1.1 gives about 1.21.
            viewMatrix.postScale(scale, scale, focusX, focusY);
            Matrix matrix2 = pipMatrix;
            if (matrix2 != null) {
                // Kept in step so the preview shows the same region.
                matrix2.postScale(scaleFactor, scaleFactor, focusX, focusY);
            }
            invalidate();
            if (callbackListener != null) {
                View view = callbackListener.getPreviewView();
                if (view != null) view.invalidate();
            }
            return true;
        }
    }

    public void setPipMatrix(Matrix pipMatrix) {
        // Stored by reference; pinch and pan edit it in place.
        this.pipMatrix = pipMatrix;
        Matrix mat = new Matrix();
        mat.set(pipMatrix);
    }

    public void setCallbackListener(EraserCallback callbackListener) {
        this.callbackListener = callbackListener;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public GestureListener() {
        }


        @Override
        public boolean onDoubleTap(MotionEvent event) {
            return super.onDoubleTap(event);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are the previous position minus the current one, so they are
            // negated to move the content with the finger.
            viewMatrix.postTranslate(-distanceX, -distanceY);
            Matrix matrix = pipMatrix;
            if (matrix != null) {
                matrix.postTranslate(-distanceX, -distanceY);
            }
            invalidate();
            if (callbackListener != null) {
                View view = callbackListener.getPreviewView();
                if (view != null) {
                    view.invalidate();
                }
            }
            return true;
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public final void drawBrushCursor() {
        // Skipped on a commit frame so the ring never ends up in a snapshot. Also skipped during a
        // pinch and before any move.
        if (!pendingCommit && this.touchPoint != null) {
            if (!multiTouch && drawing) {
                // The cache canvas works in bitmap pixels, so dividing by the zoom keeps the ring
                // about 2dp wide on screen.
                circlePaint.setStrokeWidth(strokeWidthPx / MatrixUtil.getScale(viewMatrix));
                Canvas canvas = cacheCanvas;
                float[] fArr = this.touchPoint;
                // The radius is half the brush width, so the ring matches the stroke's thickness.
                canvas.drawCircle(fArr[0], fArr[1], this.eraserSize / 2.0F, this.circlePaint);
            }
        }
    }

    /**
     * Rebuilds every paint, so size and hardness changes apply from the next draw.
     */
    public void initPaints() {
        erasePaint = new Paint();
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setAntiAlias(true);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        erasePaint.setStrokeWidth(eraserSize);
        float hardness = this.hardness;
        // At hardness 100 or above, or with no size, the edge is hard. At 0 or below, the blur
        // radius is 0.9 times the size, for example 45 for size 50. In between, the radius comes
        // from MathUtils.blurRadius.
        if (hardness >= 100.0F || this.eraserSize <= 0.0F) {
            erasePaint.setMaskFilter(null);
        } else if (hardness <= 0.0F) {
            erasePaint.setMaskFilter(new BlurMaskFilter((eraserSize * 1.8F) / 2.0F, BlurMaskFilter.Blur.NORMAL));
        } else {
            Paint paint = erasePaint;
            float L2 = MathUtils.blurRadius(100.0F, hardness, eraserSize, 1.8F, 200.0F);
            BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.NORMAL;
            paint.setMaskFilter(new BlurMaskFilter(L2, blur));
        }
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.RED);
        clearPaint = new Paint();
        // SRC_IN keeps source pixels only where the destination already has alpha, which limits
        // restore to the stroke.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public Bitmap getSourceBitmap() {
        // Holds committed strokes only; an unfinished stroke is not included.
        return this.undoStack.get(this.undoStack.size() - 1);
    }

    public int getBitmapAlpha() {
        return this.bitmapAlpha;
    }

    public void setBitmapAlpha(int bitmapAlpha) {
        this.bitmapAlpha = bitmapAlpha;
        initPaints();
    }

    public void setHardnessEraser(int i) {
        float f = (float) i;
        this.hardness = f;
        // No redraw is requested; the new paint shows at the next draw.
        initPaints();
    }

    public int getHardness() {
        return (int) this.hardness;
    }

    public void setSizeEraser(int i) {
        float f = (float) i;
        eraserSize = f;
        initPaints();
    }

    public int getSizeEraser() {
        return (int) eraserSize;
    }

    /** After undo or redo: drops any unfinished stroke and shows the top snapshot again. */
    public void applyHistory() {
        // Also drops a commit that had not yet been drawn. No redraw is requested here.
        strokePath.reset();
        pendingCommit = false;
        cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        cacheCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(undoStack, 1), 0, 0, null);
    }

    public void updateUndoRedo() {
        // updateRedoButton needs the listener set, so call this only after
        // setUndoRedoStageChangeListener.
        updateUndoButton();
        updateRedoButton();
    }
}
