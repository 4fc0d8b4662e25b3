/*
 * An eraser view for a sticker bitmap. Touch strokes are recorded as a path in bitmap coordinates
 * and drawn into a work bitmap. In ERASER mode they cut away pixels, and in RESTORE mode they
 * bring back pixels of the original. Each finished stroke is committed as a snapshot to two
 * parallel history lists, which also drive the undo and redo buttons. Pinch and, in MOVE mode,
 * drag gestures change the host's transform matrix in place, and the matrix is inverted on every
 * draw to map touches back into bitmap coordinates.
 */
package app.editor.eraser;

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

import app.util.MathUtils;
import app.ads2.MatrixUtil;
import photo.editor.eraser.StickerEditor;
import app.photo.editor.eraser.EraserListener;

import java.util.ArrayList;
import java.util.List;

public class EraserView
    extends View
{
    public Bitmap workBitmap, originalBitmap;
    public Paint erasePaint, cursorPaint, maskPaint;
    public Path path = new Path();
    public Canvas workCanvas;
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;
    public float midX = 0, midY = 0;
    public boolean panMode;
    public CallbackListener callbackListener;
    /**
     * Both lists start with a copy of the original. undoStack holds the history up to the current
     * state and redoStack holds the whole history, so the entries redoStack has beyond undoStack's
     * size are the ones that can be redone.
     */
    public List<Bitmap> undoStack = new ArrayList<>(), redoStack = new ArrayList<>();
    public Matrix inverseMatrix = new Matrix();
    public Matrix pipMatrix, canvasMatrix;
    public StageListener undoRedoListener;
    public float scaleFactor;
    /**
     * Hardness is used as a 0–100 scale in initPaints, and eraserSize is the stroke width in
     * bitmap pixels.
     */
    public float hardness = 50, eraserSize = 50;
    public boolean strokeDone = false;
    public boolean multiTouch = false;
    public float[] touchPoint;
    public int alpha = 255;
    /**
     * 2 dp in pixels, later divided by the view scale, so the cursor ring keeps a constant width
     * on screen.
     */
    public float baseStrokeWidth = TypedValue.applyDimension(1, 2, getResources().getDisplayMetrics());
    public boolean moving = false;
    // Mode
    public static final int ERASER = 2;
    public static final int RESTORE = 3;
    public static final int MOVE = 4;
    public int mode = ERASER;

    public EraserView(Context context, StickerEditor host) {
        super(context);
        // The host's matrix object itself is kept, so panning and zooming here also move the
        // host's transform.
        canvasMatrix = host.transform.matrix;
        originalBitmap = host.getSavedStickerBitmap();
        undoStack.add(Bitmap.createBitmap(originalBitmap));
        redoStack.add(Bitmap.createBitmap(originalBitmap));
        gestureDetector = new GestureDetector(context, new ScrollListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        Matrix mtx = new Matrix();
        mtx.set(canvasMatrix);
        // Scratch bitmap holding the latest snapshot plus the stroke in progress; it is cleared
        // and redrawn on every frame.
        workBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        workCanvas = new Canvas(workBitmap);
    }

    public final void updateRedoButton() {
        // Redo is possible only when redoStack holds entries beyond undoStack's end.
        if (undoStack.size() < redoStack.size()) {
            ((EraserListener) undoRedoListener).fragment.eraserRedoButton.setEnabled(true);
        } else {
            ((EraserListener) undoRedoListener).fragment.eraserRedoButton.setEnabled(false);
        }
    }

    public final void updateUndoButton() {
        if (undoRedoListener != null) {
            // The first entry is the original, so undo is offered only once at least one stroke is
            // committed.
            if (undoStack.size() > 1) {
                ((EraserListener) undoRedoListener).fragment.eraserUndoButton.setEnabled(true);
            } else {
                ((EraserListener) undoRedoListener).fragment.eraserUndoButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Recomputed each frame so onTouchEvent maps touches with the matrix used in the last
        // draw.
        canvasMatrix.invert(inverseMatrix);
        canvas.setMatrix(canvasMatrix);
        if (mode == ERASER) {
            if (erasePaint == null) {
                initPaints();
            }
            // DST_OUT removes snapshot pixels wherever the stroke covers them, with the blur
            // giving soft edges.
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            workCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(undoStack, 1), 0, 0, null);
            workCanvas.drawPath(path, erasePaint);
            drawCursor();
        } else if (mode == RESTORE) {
            // The stroke is painted as a plain alpha shape, SRC_IN keeps original pixels only
            // under it, and the snapshot is then drawn over the result, so only transparent areas
            // under the stroke are filled back in.
            erasePaint.setXfermode(null);
            workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            workCanvas.drawPath(path, erasePaint);
            workCanvas.drawBitmap(originalBitmap, 0, 0, maskPaint);
            workCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(undoStack, 1), 0, 0, null);
            drawCursor();
        }
        Bitmap bitmapToDraw;
        // strokeDone is set only on a lift after movement, and drawCursor skips while it is set,
        // so the committed snapshot never includes the cursor ring.
        if (strokeDone) {
            // Snapshots undone before this stroke can no longer be redone.
            redoStack.subList(undoStack.size(), redoStack.size()).clear();
            undoStack.add(Bitmap.createBitmap(workBitmap));
            redoStack.add(Bitmap.createBitmap(workBitmap));
            // Cap the history, always keeping the first entry
            if (undoStack.size() > 12) {
                // With 13 entries, removing index 1 from both lists brings them back to 12 while
                // the original stays at index 0.
                undoStack.remove(1);
                redoStack.remove(1);
            }
            path.reset();
            workCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            updateUndoButton();
            updateRedoButton();
        }
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        // On the commit frame the new snapshot is shown and the flag is cleared, so the next
        // stroke starts from it.
        if (strokeDone) {
            strokeDone = false;
            bitmapToDraw = (Bitmap) MathUtils.elementFromEnd(undoStack, 1);
        } else {
            bitmapToDraw = workBitmap;
        }
        canvas.drawBitmap(bitmapToDraw, 0, 0, paint);
    }

    public void setUndoRedoStageChangeListener(StageListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
        ((EraserListener) undoRedoListener).fragment.eraserUndoButton.setEnabled(false);
        ((EraserListener) undoRedoListener).fragment.eraserRedoButton.setEnabled(false);
    }

    public final void drawCursor() {
        // The cursor ring is drawn only during a single-finger move, and it goes into the work
        // bitmap, so it shows for that frame only.
        if (!strokeDone &&  touchPoint != null  && !multiTouch && moving) {
            // Dividing by the view scale keeps the ring's screen width near baseStrokeWidth at any
            // zoom level.
            cursorPaint.setStrokeWidth(baseStrokeWidth / MatrixUtil.getScale(canvasMatrix));
            workCanvas.drawCircle(touchPoint[0], touchPoint[1], eraserSize / 2, cursorPaint);;
        }
    }

    public void initPaints() {
        erasePaint = new Paint();
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setAntiAlias(true);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        erasePaint.setStrokeWidth(eraserSize);
        Paint paint;
        BlurMaskFilter.Blur blur;
        float f;
        BlurMaskFilter maskFilter;
        // blur
        if (hardness >= 100 || eraserSize <= 0) {
            erasePaint.setMaskFilter(null);
        } else if (hardness <= 0) {
            paint = erasePaint;
            f = eraserSize * 1.8f;
            blur = BlurMaskFilter.Blur.NORMAL;
            maskFilter = new BlurMaskFilter(f /2, blur);
            paint.setMaskFilter(maskFilter);
        } else {
            erasePaint.setMaskFilter(new BlurMaskFilter(MathUtils.blurRadius(100.0f, hardness, eraserSize, 1.8f, 200.0f), BlurMaskFilter.Blur.NORMAL));
        }
        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setColor(Color.RED);
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public int getBitmapAlpha() {
        return this.alpha;
    }

    public int getHardness() {
        return (int) this.hardness;
    }

    public int getSizeEraser() {
        return (int) this.eraserSize;
    }

    public Bitmap getSourceBitmap() {
        List<Bitmap> list = this.undoStack;
        return list.get(list.size() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so pinches are tracked even in pan mode.
        scaleDetector.onTouchEvent(event);
        // With two fingers down, their midpoint is stored as the zoom focus and no stroke is
        // drawn.
        if (event.getPointerCount() == 2) {
            this.multiTouch = true;
            this.midX = (event.getX(0) + event.getX(1)) / 2.0f;
            this.midY = (event.getY(0) + event.getY(1)) / 2.0f;
            return true;
        }
        // In MOVE mode, single-finger drags pan the view instead of drawing.
        if (panMode) {
            gestureDetector.onTouchEvent(event);
            return true;
        }

        touchPoint = new float[]{event.getX(), event.getY()};
        // Maps the touch into bitmap coordinates so the path lines up with the bitmap pixels.
        inverseMatrix.mapPoints(touchPoint);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN){
            this.strokeDone = false;
            this.multiTouch = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            moving = true;
            // The path starts at the first move rather than on ACTION_DOWN, so a tap with no
            // movement leaves it empty.
            if (path.isEmpty()) {
                path.moveTo(touchPoint[0], touchPoint[1]);
            }
            path.lineTo(touchPoint[0], touchPoint[1]);
            invalidate();
        } else if (action == MotionEvent.ACTION_UP) {
            // An empty path commits nothing, so taps add no history entry.
            strokeDone = !path.isEmpty();
            moving = false;
            multiTouch = false;
            invalidate();
        }
        return true;
    }

    public void setBitmapAlpha(int alpha) {
        this.alpha = alpha;
        initPaints();
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void setHardnessEraser(int hardness) {
        this.hardness = hardness;
        initPaints();
    }

    public void setMode(int mode) {
        // MOVE only switches panning on and leaves the drawing mode unchanged, so it is still in
        // effect when panning is turned off.
        if (mode == MOVE) {
            panMode = true;
        } else {
            panMode = false;
            this.mode = mode;
        }
    }

    public void setPipMatrix(Matrix pipMatrix) {
        this.pipMatrix = pipMatrix;
        new Matrix().set(this.pipMatrix);
    }

    public void setSizeEraser(int size) {
        eraserSize = size;
        initPaints();
    }

    public class ScrollListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Scroll distances are previous position minus current, so they are negated to move
            // the content with the finger.
            canvasMatrix.postTranslate(-distanceX, -distanceY);
            if (pipMatrix != null) {
                pipMatrix.postTranslate(-distanceX, -distanceY);
            }
            invalidate();
            if (callbackListener != null) {
                callbackListener.onTransformChanged();
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
    }


    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor = detector.getScaleFactor();
            // Zooms about the two-finger midpoint recorded in onTouchEvent, and applies the same
            // scale to the picture-in-picture matrix so both stay aligned.
            canvasMatrix.postScale(scaleFactor, scaleFactor, midX, midY);
            if (pipMatrix != null) {
                pipMatrix.postScale(scaleFactor, scaleFactor, midX, midY);
            }
            invalidate();
            if (callbackListener != null) {
                callbackListener.onTransformChanged();
            }
            return true;
        }
    }

    public interface CallbackListener {
        void onTransformChanged();
    }

    public interface StageListener {}
}
