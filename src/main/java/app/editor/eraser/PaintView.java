package app.editor.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import app.ads2.MatrixUtil;
import app.editor.crop.EffectPreviewView;
import app.util.MathUtils;
import photo.editor.eraser.StickerEditor;

import java.util.ArrayList;
import java.util.List;

/**
 * Brush view of the colour splash, blur and effect erasers. The photo is drawn with a layer over
 * it; erase strokes wipe the layer so the photo shows through, restore strokes bring it back. Each
 * finished stroke leaves a snapshot of the bitmap it painted on in the history, for undo and redo.
 *
 * mode 0 paints on the layer itself: bitmap is the layer and altBitmap the whole layer, kept to
 * restore from. mode 1 paints on a mask: bitmap is the layer and altBitmap the mask over it.
 * The colour splash layer (a grey copy) uses the first pair, the blur layer the second pair
 * (secondBitmap, secondAltBitmap, secondHistory), chosen by useSecondary.
 */
public class PaintView extends View {
    public Bitmap originalBitmap;
    public Bitmap bitmap, altBitmap;
    public Bitmap secondBitmap, secondAltBitmap;
    public boolean useSecondary;
    public int mode;
    /**
     * Snapshots of the edited bitmap; the index marks the state shown, and entry 0 is the state
     * before the first stroke.
     */
    public List<Bitmap> history = new ArrayList<>();
    public int historyIndex;
    public List<Bitmap> secondHistory = new ArrayList<>();
    public int secondHistoryIndex;
    /** The layer as it shows (in mode 1 the layer through its mask); rebuilt when null. */
    public Bitmap cachedOverlay;
    /** The photo with the layer over it, at the photo's size; rebuilt when null. */
    public Bitmap cachedBitmap;

    public Matrix canvasMatrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    /**
     * Filtering smooths the result when canvasMatrix scales it.
     */
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Paint copyPaint = new Paint();
    public Paint maskPaint = new Paint();
    public Paint brushPaint;
    public Path path = new Path();
    /**
     * Width in screen pixels; createBrushPaint converts it to bitmap pixels.
     */
    public float strokeWidth = 50;
    public float blurRadius = 50;
    public boolean restore;
    public boolean zoomState;
    public boolean drawing;
    public float lastX, lastY, lastDistance;
    public PanelVisibilityCallback undoStateListener;
    public boolean canUndo, canRedo;

    /**
     * Colour splash (blur false): the layer is a grey copy of the photo. Blur (true): a blurred
     * copy, made again by setBlurBitmap.
     */
    public PaintView(Context context, Bitmap bitmap, Boolean blur) {
        super(context);
        originalBitmap = bitmap;
        useSecondary = blur;
        if (useSecondary) {
            secondAltBitmap = StickerEditor.blurBitmap(bitmap, 10);
            // A mutable copy is painted on, so secondAltBitmap stays the whole blurred layer to
            // restore from.
            secondBitmap = secondAltBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            altBitmap = EffectPreviewView.toGrayscale(bitmap);
            this.bitmap = altBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        init();
    }

    /**
     * Effect eraser: overlay is the photo with the effect painted, shown whole at first through an
     * opaque mask.
     */
    public PaintView(Context context, Bitmap bitmap, Bitmap overlay) {
        super(context);
        originalBitmap = bitmap;
        mode = 1;
        this.bitmap = overlay;
        altBitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the mask's alpha is used by DST_IN; opaque black shows the whole overlay.
        altBitmap.eraseColor(Color.BLACK);
        init();
    }

    public void init() {
        // SRC replaces destination pixels, alpha included, so a copy fully overwrites what was
        // drawn before.
        copyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // DST_IN keeps the destination only as far as the source is opaque, so a mask's alpha cuts
        // the layer.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
    }

    /** Brush hardness 0-100: below 100 the stroke edge is blurred, the more the softer. */
    public void setBlurRadius(int hardness) {
        blurRadius = hardness;
    }

    /** true: strokes bring the layer back; false: they wipe it. */
    public void setRestore(boolean restore) {
        this.restore = restore;
    }

    /**
     * The brush panel passes true for its eraser and redraw modes and false for its zoom mode;
     * while false, one finger moves the picture and two fingers scale it instead of painting.
     */
    public void setPaintState(boolean paintState) {
        zoomState = !paintState;
    }

    public void setScale(float scale) {
        // Replaces the whole matrix, dropping any translation; setTranslate adds to what is there.
        canvasMatrix.setScale(scale, scale);
        invalidate();
    }

    public void setTranslate(float x) {
        canvasMatrix.postTranslate(x, 0);
        invalidate();
    }

    public void setCavasMatrix(Matrix matrix) {
        canvasMatrix.set(matrix);
        invalidate();
    }

    /** Blur tab: the blurred copy is made again at this radius; what was wiped stays wiped. */
    public void setBlurBitmap(int radius) {
        secondAltBitmap = StickerEditor.blurBitmap(originalBitmap, radius);
        Bitmap layer = secondAltBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // DST_IN keeps the new blur only where the old layer was opaque, carrying the wiped areas
        // over.
        new Canvas(layer).drawBitmap(secondBitmap, 0, 0, maskPaint);
        secondBitmap = layer;
        if (!secondHistory.isEmpty()) {
            // The current entry is replaced because the next stroke starts from it, so it paints
            // on the new blur.
            secondHistory.set(secondHistoryIndex, secondBitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
        cachedOverlay = null;
        cachedBitmap = null;
        invalidate();
    }

    /** Both buttons start hidden; onDraw shows them as the history allows. */
    public void setOnUndoStateListener(PanelVisibilityCallback listener) {
        undoStateListener = listener;
        canUndo = false;
        canRedo = false;
        // Top tools stand for redo and bottom tools for undo, as onDraw sets them.
        listener.setTopToolsVisible(false);
        listener.setBottomToolsVisible(false);
    }

    public UndoListener getOnUndoClick() {
        return new ImageEditStateImpl(this);
    }

    /** The result: the photo with the layer over it, at the photo's size. */
    public Bitmap getOriginalBitmap() {
        if (cachedBitmap == null) {
            buildCaches();
        }
        return cachedBitmap;
    }

    public Bitmap getMaskBitmap() {
        return getEditedBitmap();
    }

    /** The bitmap strokes paint on: the layer in mode 0, its mask in mode 1. */
    public Bitmap getEditedBitmap() {
        if (useSecondary) {
            return mode == 1 ? secondAltBitmap : secondBitmap;
        }
        return mode == 1 ? altBitmap : bitmap;
    }

    public void setEditedBitmap(Bitmap edited) {
        if (useSecondary) {
            if (mode == 1) secondAltBitmap = edited; else secondBitmap = edited;
        } else {
            if (mode == 1) altBitmap = edited; else bitmap = edited;
        }
    }

    public List<Bitmap> getHistory() {
        return useSecondary ? secondHistory : history;
    }

    public int getHistoryIndex() {
        return useSecondary ? secondHistoryIndex : historyIndex;
    }

    public void buildCaches() {
        Bitmap layer = useSecondary ? secondBitmap : bitmap;
        if (mode == 1) {
            if (cachedOverlay == null) {
                cachedOverlay = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(cachedOverlay);
            // SRC overwrites last frame's overlay before the mask is applied; blending would keep
            // old pixels.
            canvas.drawBitmap(layer, 0, 0, copyPaint);
            canvas.drawBitmap(getEditedBitmap(), 0, 0, maskPaint);
        } else {
            // In mode 0 the layer is shown as it is, with no copy.
            cachedOverlay = layer;
        }
        if (cachedBitmap == null) {
            cachedBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(cachedBitmap);
        canvas.drawBitmap(originalBitmap, 0, 0, copyPaint);
        canvas.drawBitmap(cachedOverlay, 0, 0, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cachedBitmap == null) {
            buildCaches();
        }
        canvas.drawBitmap(cachedBitmap, canvasMatrix, bitmapPaint);
        // The undo and redo buttons step the history and then redraw, so the panel is told here.
        boolean undo = getHistoryIndex() > 0;
        // With 3 entries at index 2, undo is shown and redo hidden; an empty history shows
        // neither.
        boolean redo = getHistoryIndex() < getHistory().size() - 1;
        if (undoStateListener != null && (undo != canUndo || redo != canRedo)) {
            canUndo = undo;
            canRedo = redo;
            undoStateListener.setBottomToolsVisible(undo);
            undoStateListener.setTopToolsVisible(redo);
        }
    }

    public Paint createBrushPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is set on screen, so it is divided by the current zoom.
        float width = strokeWidth / MatrixUtil.getScale(canvasMatrix);
        paint.setStrokeWidth(width);
        if (blurRadius < 100 && width > 0) {
            // A hardness of 0 or less gives 0.9 times the width, so a 50 px brush gets radius 45.
            float radius = blurRadius <= 0 ? width * 0.9f : MathUtils.blurRadius(100.0f, blurRadius, width, 1.8f, 200.0f);
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        }
        if (!restore) {
            // DST_OUT removes the destination under the stroke; the paint's colour is ignored.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        } else if (mode == 0) {
            Bitmap whole = useSecondary ? secondAltBitmap : altBitmap;
            // Restoring in mode 0 paints the whole layer's own pixels at the same place; CLAMP
            // only matters at the edges.
            paint.setShader(new BitmapShader(whole, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            // Opaque black paints the mask back, so DST_IN shows the overlay there again.
            paint.setColor(Color.BLACK);
        }
        return paint;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomState) {
            zoom(event);
            return true;
        }
        // Recomputed on every event because zooming changes canvasMatrix.
        canvasMatrix.invert(inverseMatrix);
        float[] point = {event.getX(), event.getY()};
        inverseMatrix.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    // Curving through the last point to the midpoint gives a smoother line than
                    // straight segments.
                    path.quadTo(lastX, lastY, (point[0] + lastX) / 2, (point[1] + lastY) / 2);
                    lastX = point[0];
                    lastY = point[1];
                    paintStroke();
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture is kept as a finished stroke, like a lift.
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    path.lineTo(point[0], point[1]);
                    paintStroke();
                    endStroke();
                }
                break;
        }
        return true;
    }

    public void startStroke(float x, float y) {
        List<Bitmap> list = getHistory();
        // The first stroke first keeps the untouched state, so undo can go back to it.
        if (list.isEmpty()) {
            list.add(getEditedBitmap().copy(Bitmap.Config.ARGB_8888, false));
        }
        // Undo and redo put history snapshots back, which cannot be painted on.
        if (!getEditedBitmap().isMutable()) {
            // The mutable copy replaces the snapshot, so the history entry itself is never painted
            // on.
            setEditedBitmap(getEditedBitmap().copy(Bitmap.Config.ARGB_8888, true));
        }
        brushPaint = createBrushPaint();
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        drawing = true;
    }

    /** Paints the whole stroke so far over the state it started from. */
    public void paintStroke() {
        Canvas canvas = new Canvas(getEditedBitmap());
        // The stroke is drawn again over its starting state each time; drawing only the new part
        // would stack soft edges where segments overlap.
        canvas.drawBitmap(getHistory().get(getHistoryIndex()), 0, 0, copyPaint);
        canvas.drawPath(path, brushPaint);
        buildCaches();
        invalidate();
    }

    /** Drops the states undone so far and adds the new one as the latest. */
    public void endStroke() {
        drawing = false;
        List<Bitmap> list = getHistory();
        // With 5 entries at index 2, entries 3 and 4 are dropped, the new state becomes entry 3
        // and the index moves to 3.
        while (list.size() > getHistoryIndex() + 1) {
            list.remove(list.size() - 1);
        }
        list.add(getEditedBitmap().copy(Bitmap.Config.ARGB_8888, false));
        if (useSecondary) {
            secondHistoryIndex = list.size() - 1;
        } else {
            historyIndex = list.size() - 1;
        }
        path.reset();
        invalidate();
    }

    /** One finger moves the picture, two fingers scale it about their midpoint. */
    public void zoom(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() >= 2) {
            float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            float midX = (event.getX(0) + event.getX(1)) / 2;
            float midY = (event.getY(0) + event.getY(1)) / 2;
            // Scaling needs a previous two-finger sample; the first one only records the distance
            // and midpoint.
            if (action == MotionEvent.ACTION_MOVE && lastDistance > 0) {
                float scale = distance / lastDistance;
                canvasMatrix.postScale(scale, scale, midX, midY);
                // Moving the midpoint pans the picture together with the scaling.
                canvasMatrix.postTranslate(midX - lastX, midY - lastY);
                invalidate();
            }
            lastDistance = distance;
            lastX = midX;
            lastY = midY;
            return;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            // After a pinch, lastDistance stays non-zero, so one-finger moves do nothing until the
            // next ACTION_DOWN.
            lastDistance = 0;
        } else if (action == MotionEvent.ACTION_MOVE && lastDistance == 0) {
            canvasMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
    }
}
