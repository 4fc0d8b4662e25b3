package app.canvas.core.view.cutout.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Brush canvas over a bitmap. Strokes go to a layer of the bitmap's size, drawn over the bitmap
 * through the fit matrix. Modes: 1 stamps the brush bitmaps along the stroke, 2 a solid line, 3 a
 * dashed line, 4 a glowing light line; eraser mode clears the layer under the stroke. Every
 * finished stroke is kept as a layer snapshot for undo and redo.
 */
public class PaintView extends View {

    /**
     * Caps undoList, base included, so at most 19 strokes can be undone. Past the cap, the oldest
     * stroke state after the empty base is dropped.
     */
    public static final int MAX_HISTORY = 20;

    public Bitmap sourceBitmap;
    public Bitmap layerBitmap;
    public Canvas layerCanvas;
    public Matrix matrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    public List<Bitmap> undoList = new ArrayList<>();
    public List<Bitmap> redoList = new ArrayList<>();
    public List<Bitmap> bitmaps = new ArrayList<>();
    public View undoMask;
    public View redoMask;

    public int mode = 2;
    public boolean eraserMode = false;
    public int color = Color.BLACK;
    public int alpha = 255;
    public int strokeWidthSolid = 15;
    /**
     * Longest side of each stamped brush bitmap, in layer pixels. A value of 0 or less turns
     * stamping off.
     */
    public int sizeBitmap = 15;
    public int strokeWidth = 40;

    public Path path = new Path();
    public float lastX, lastY;
    /** Distance along the stroke at which the next brush stamp goes. */
    public float stampOffset;
    public int stampIndex;
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PaintView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        layerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layerBitmap);
        // The first undo state is the empty layer. undo never removes it, so undoList is never
        // empty.
        undoList.add(Bitmap.createBitmap(layerBitmap));
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
        // The matrix object is kept, not copied. Changing it later without calling this again
        // leaves inverseMatrix stale for touches.
        matrix.invert(inverseMatrix);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /** Opacity of the drawing tools, 0 to 255. */
    public void setAlphaPaint(float alpha) {
        // Fractions are truncated, so 127.9 gives 127.
        this.alpha = (int) alpha;
    }

    public void setStrokeWidthSolid(int width) {
        this.strokeWidthSolid = width;
    }

    public void setSizeBitmap(int size) {
        this.sizeBitmap = size;
    }

    /** Eraser width. */
    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
    }

    /** The list is kept, not copied, so a caller refilling it changes the brush. */
    public void setBitmaps(List<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    /** The bitmap with every stroke drawn on it. */
    public Bitmap getSourceBitmap() {
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(layerBitmap, 0, 0, null);
        return result;
    }

    /** A mask covers its button while there is nothing to undo or redo. */
    public void updateMasks() {
        if (undoMask != null) {
            undoMask.setVisibility(undoList.size() > 1 ? View.INVISIBLE : View.VISIBLE);
        }
        if (redoMask != null) {
            redoMask.setVisibility(redoList.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void undo() {
        if (undoList.size() > 1) {
            // The state being left moves to redo, and the layer is redrawn from the state now on
            // top.
            redoList.add(undoList.remove(undoList.size() - 1));
            restoreLayer(undoList.get(undoList.size() - 1));
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            Bitmap state = redoList.remove(redoList.size() - 1);
            // A redone state goes back on top of undo, so undo and redo can alternate any number
            // of times.
            undoList.add(state);
            restoreLayer(state);
        }
    }

    public void restoreLayer(Bitmap state) {
        // Cleared first, because drawing a state that has transparent pixels over the old layer
        // would leave the old strokes visible.
        layerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        layerCanvas.drawBitmap(state, 0, 0, null);
        updateMasks();
        invalidate();
    }

    /** Paint of the current line tool; the light tool adds a white core on top of it. */
    public Paint createLinePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (eraserMode) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(strokeWidth);
            // DST_OUT removes layer alpha under the stroke. Only the paint's alpha matters here,
            // not its colour.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            return paint;
        }
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setStrokeWidth(strokeWidthSolid);
        if (mode == 3) {
            paint.setStrokeCap(Paint.Cap.BUTT);
            // Dash is twice the width and the gap 1.5 times it, so width 15 gives 30 on and 22.5
            // off. BUTT caps keep round ends from filling the gaps.
            paint.setPathEffect(new DashPathEffect(new float[]{strokeWidthSolid * 2f, strokeWidthSolid * 1.5f}, 0));
        } else if (mode == 4) {
            // The blur radius follows the width, with a floor of 1 because BlurMaskFilter needs a
            // radius above 0.
            paint.setMaskFilter(new BlurMaskFilter(Math.max(1, strokeWidthSolid), BlurMaskFilter.Blur.NORMAL));
        }
        return paint;
    }

    public Paint createLightCorePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        // The core is a third of the width, at least 1, so width 15 gives a core of 5.
        paint.setStrokeWidth(Math.max(1, strokeWidthSolid / 3f));
        return paint;
    }

    /** Stamps the brush bitmaps along the path from stampOffset on, cycling through the list. */
    public void stampBitmaps() {
        if (bitmaps == null || bitmaps.isEmpty() || sizeBitmap <= 0) return;
        PathMeasure pm = new PathMeasure(path, false);
        float length = pm.getLength();
        // Stamps are spaced a third of the brush size apart, so size 15 places one every 5 units
        // and neighbouring stamps overlap.
        float spacing = Math.max(1, sizeBitmap / 3f);
        float[] pos = new float[2];
        bitmapPaint.setAlpha(alpha);
        Matrix stamp = new Matrix();
        // stampOffset carries over between calls, so each move stamps only the length added since
        // the last one.
        while (stampOffset <= length) {
            // When no position is returned, the stamp falls back to the last touch point.
            if (!pm.getPosTan(stampOffset, pos, null)) {
                pos[0] = lastX;
                pos[1] = lastY;
            }
            Bitmap brush = bitmaps.get(stampIndex % bitmaps.size());
            // Fits the longest side to sizeBitmap. For example, a 60x30 brush at size 15 is scaled
            // by 0.25 to 15x7.5 and centred on the point.
            float scale = (float) sizeBitmap / Math.max(brush.getWidth(), brush.getHeight());
            stamp.setScale(scale, scale);
            stamp.postTranslate(pos[0] - brush.getWidth() * scale / 2f, pos[1] - brush.getHeight() * scale / 2f);
            layerCanvas.drawBitmap(brush, stamp, bitmapPaint);
            stampIndex++;
            stampOffset += spacing;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] pts = {event.getX(), event.getY()};
        // Mapped into layer pixels, so strokes land on the bitmap under any fit matrix.
        inverseMatrix.mapPoints(pts);
        float x = pts[0];
        float y = pts[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                stampOffset = 0;
                stampIndex = 0;
                lastX = x;
                lastY = y;
                if (!eraserMode && mode == 1) stampBitmaps();
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous touch is the control point and the midpoint is the end, which gives
                // a smooth curve through the touches.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                if (eraserMode) {
                    // The eraser works on the layer during the move, so erased pixels show at
                    // once.
                    layerCanvas.drawPath(path, createLinePaint());
                } else if (mode == 1) {
                    stampBitmaps();
                }
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (eraserMode) {
                    layerCanvas.drawPath(path, createLinePaint());
                } else if (mode == 1) {
                    stampBitmaps();
                } else {
                    // Line strokes reach the layer only on release. Until then onDraw shows them
                    // as a preview.
                    layerCanvas.drawPath(path, createLinePaint());
                    if (mode == 4) layerCanvas.drawPath(path, createLightCorePaint());
                }
                // Reset before the redraw, so onDraw does not paint the finished stroke again over
                // the layer.
                path.reset();
                commitStroke();
                break;
            default:
                // Other actions are consumed but cause no redraw.
                return true;
        }
        invalidate();
        return true;
    }

    /** Saves the layer as a new undo state; a new stroke drops the redo states. */
    public void commitStroke() {
        // Each stroke stores a full copy of the layer, so up to MAX_HISTORY layer-sized bitmaps
        // are held.
        undoList.add(Bitmap.createBitmap(layerBitmap));
        // The first, empty state is kept.
        if (undoList.size() > MAX_HISTORY) {
            undoList.remove(1);
        }
        redoList.clear();
        updateMasks();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(layerBitmap, 0, 0, null);
        // A line stroke in progress is drawn over the layer and goes into it on release.
        if (!eraserMode && mode != 1 && !path.isEmpty()) {
            canvas.drawPath(path, createLinePaint());
            if (mode == 4) canvas.drawPath(path, createLightCorePaint());
        }
        canvas.restore();
    }
}
