/*
 * A touch-driven image view that copies pixels from a movable source point onto the spot under the
 * finger, like a clone stamp, and can wipe those copies away again. onTouchEvent maps each touch
 * through touchMatrix (the inverse of viewMatrix, refreshed in onDraw) into bitmap coordinates,
 * extends erasePath or alternatePath, and sets flags. onDraw turns the paths into offscreen
 * bitmaps and, after a finger lift, pushes the result onto the layers stack. setMatrixSetUp and
 * setMask must be called before the first draw. setMode(-1) arms the next mode -2 touch to bake
 * the current result into sourceBitmap and fix a new source offset.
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.util.MathUtils;
import app.ads2.MatrixUtil;

public class EraserView extends View {
    /**
     * Finger position in bitmap coordinates at the latest down or move in modes -2 and -3; in mode
     * -2 a ring of stroke diameter is drawn around it.
     */
    public float[] anchorPoint = new float[2];
    public Bitmap baseBitmap;
    public Bitmap snapshot;
    public View maskView;
    public Paint bitmapPaint;
    public Paint eraseOverlayPaint;
    public Path alternatePath = new Path();
    /**
     * Set on finger up and cleared on finger down; the next onDraw in mode -2 or -3 consumes it by
     * pushing committedBitmap onto layers.
     */
    public boolean pendingCommit = false;
    /**
     * Translation from finger position to source position, created on the first mode -2 touch
     * after it is null and needsOffsetMatrix is set; mode -2 touch handling needs it to be
     * non-null.
     */
    public Matrix offsetMatrix;
    /**
     * Bitmap-to-screen transform applied to the canvas; onDraw stores its inverse in touchMatrix.
     */
    public Matrix viewMatrix;
    /**
     * Source point in bitmap coordinates that mode -2 strokes sample from; null until
     * setMatrixSetUp or a mode -1 touch down.
     */
    public float[] cursorPoint;
    public int cursorDiameter;
    public float cursorStrokeWidth = 30.0f;
    public Paint cursorPaint;
    public Paint erasePaint;
    /**
     * At 100 or above the stroke edge is hard; at 0 or below it gets the widest blur.
     */
    public float hardness = 50.0f;
    public float hardnessCopy = 50.0f;
    public boolean drawCursor = true;
    // -1: position the cursor, -2: erase, -3: restore
    public int mode = -1;
    public DisplayMetrics displayMetrics;
    /**
     * Layer stack: starts with one blank layer, and each lifted stroke adds one more.
     */
    public List<Bitmap> layers;
    public boolean needsOffsetMatrix = true;
    public Bitmap pendingBitmap;
    public boolean drawLastLayer = false;
    public Canvas pendingCanvas;
    public float[] pointerPoint = new float[2];
    public boolean pendingSave = false;
    public Path erasePath = new Path();
    /**
     * Result of the stroke in progress, aligned with the view image and drawn above baseBitmap.
     */
    public Bitmap committedBitmap;
    public Canvas committedCanvas;
    /**
     * Current stroke in source coordinates, filled with sourceBitmap pixels only where the path
     * was painted.
     */
    public Bitmap strokeBitmap;
    public Canvas strokeCanvas;
    /**
     * Pixels that mode -2 strokes copy from; replaced by a rendered copy of the view when a
     * pending save is baked.
     */
    public Bitmap sourceBitmap;
    public float[] touchPoint = new float[2];
    public float strokeWidth = 50.0f;
    public boolean demoMode = false;
    public boolean drawingCursor = false;
    /**
     * Every touch mapped to bitmap coordinates; mode -3 paths and the plain stroke ring use it
     * without any offset.
     */
    public float[] currentPoint = {0.0f, 0.0f};
    /**
     * Stays identity until onDraw runs with a viewMatrix, so earlier touches map one-to-one.
     */
    public Matrix touchMatrix = new Matrix();

    public float getHardnessErser() {
        return this.hardness;
    }

    public float getWidthEraser() {
        return this.strokeWidth;
    }

    public EraserView(Context context, Bitmap bitmap) {
        super(context);
        sourceBitmap = bitmap;
        baseBitmap = Bitmap.createBitmap(bitmap);
        displayMetrics = context.getResources().getDisplayMetrics();
        // Unit 1 is density-independent pixels, so with a display density of 2 the cursor is 40
        // pixels wide.
        cursorDiameter = (int) TypedValue.applyDimension(1, 20.0f, displayMetrics);
        layers = new ArrayList();
        Bitmap raw = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        // The blank first layer is what updateMaskVisibility treats as "nothing edited yet".
        layers.add(Bitmap.createBitmap(raw));
        strokeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        committedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        pendingBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Bitmap snap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        pendingCanvas = new Canvas(pendingBitmap);
        strokeCanvas = new Canvas(strokeBitmap);
        committedCanvas = new Canvas(committedBitmap);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilt every frame so paint widths pick up cursorStrokeWidth changes from
        // setMatrixSetUp, which does not call initPaints itself.
        initPaints();
        if (viewMatrix != null) {
            // Touch handling relies on this inverse being current; it is only refreshed here.
            viewMatrix.invert(touchMatrix);
            canvas.setMatrix(viewMatrix);
        }
        // Demo mode shows baseBitmap alone, skipping strokes, layers and cursor.
        if (demoMode) {
            canvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
            return;
        }
        if (mode != -1 || cursorPoint == null) {
            if (this.mode == -2 && this.cursorPoint != null) {
                if (!erasePath.isEmpty()) {
                    // Paint the path in black, then draw sourceBitmap with SRC_IN so source pixels
                    // survive only under the path, softened by any blur on erasePaint.
                    strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    strokeCanvas.drawPath(erasePath, erasePaint);
                    strokeCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, bitmapPaint);
                    // The path lies at source positions; drawing through the inverse offset moves
                    // the copied pixels back under the finger. With offset (-200,-150), a path
                    // point at (110,110) lands at (310,260).
                    if (offsetMatrix != null) {
                        Matrix inverse = new Matrix();
                        offsetMatrix.invert(inverse);
                        committedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        committedCanvas.drawBitmap(strokeBitmap, inverse, null);
                    }
                    // A finger lift turns this stroke into a new layer and clears the working
                    // state for the next stroke.
                    if (pendingCommit) {
                        pendingCommit = false;
                        pushLayer(committedBitmap);
                        clearCommitted();
                        resetPaths();
                    }
                }
            } else if (mode == -3 && offsetMatrix != null) {
                // Mode -3 paints the path, then draws the top layer with SRC_OUT, keeping that
                // layer only outside the stroke so copied pixels under the finger vanish.
                if (!alternatePath.isEmpty()) {
                    pendingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    pendingCanvas.drawPath(alternatePath, eraseOverlayPaint);
                    Paint paint = new Paint();
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    pendingCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(layers, 1), 0.0f, 0.0f, paint);
                } else {
                    // With no path yet, the working bitmap is just a copy of the top layer.
                    pendingCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    pendingCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(layers, 1), 0.0f, 0.0f, new Paint(1));
                }
                committedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                committedCanvas.drawBitmap(pendingBitmap, 0.0f, 0.0f, null);
                // pushLayer skips its merge in mode -3 because committedBitmap already holds the
                // whole edited top layer.
                if (pendingCommit) {
                    pendingCommit = false;
                    pushLayer(committedBitmap);
                    resetPaths();
                    captureLayerCopy();
                }
            }
        }
        // Stack order: untouched base, then the stroke in progress, then the latest layer.
        canvas.drawBitmap(baseBitmap, 0.0f, 0.0f, null);
        canvas.drawBitmap(committedBitmap, 0.0f, 0.0f, null);
        // In mode -3 the top layer is already inside committedBitmap, and drawing it again would
        // cover the wiped area; renderInto sets drawLastLayer to force it.
        if (mode != -3) {
            canvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(layers, 1), 0.0f, 0.0f, null);
            captureLayerCopy();
        } else if (drawLastLayer) {
            canvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(layers, 1), 0.0f, 0.0f, null);
        }
        if (mode == -1 && cursorPoint != null && drawCursor) {
            cursorPaint.setColor(-16776961);
            canvas.drawCircle(cursorPoint[0], cursorPoint[1], cursorDiameter / 2, cursorPaint);
        }
        // Shown only while a finger is down: in mode -2 both the source point and the finger ring
        // appear; otherwise only a ring of stroke diameter at the finger.
        if (drawingCursor) {
            int currentMode = this.mode;
            if (currentMode == -1) {
                cursorPaint.setColor(-16776961);
                canvas.drawCircle(this.cursorPoint[0], this.cursorPoint[1], this.cursorDiameter / 2, this.cursorPaint);
            } else if (drawCursor && currentMode == -2 && this.cursorPoint[1] != 0.0f) {
                this.cursorPaint.setColor(-16776961);
                canvas.drawCircle(this.cursorPoint[0], this.cursorPoint[1], this.cursorDiameter / 2, this.cursorPaint);
                this.cursorPaint.setColor(-1);
                canvas.drawCircle(this.anchorPoint[0], this.anchorPoint[1], this.strokeWidth / 2.0f, this.cursorPaint);
            } else {
                this.cursorPaint.setColor(-1);
                canvas.drawCircle(this.currentPoint[0], this.currentPoint[1], this.strokeWidth / 2.0f, this.cursorPaint);
            }
        }
        // Calls maskView, so setMask must have run before the first draw.
        updateMaskVisibility();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        this.currentPoint[0] = x;
        this.currentPoint[1] = y;
        // Screen coordinates become bitmap coordinates through the inverse view matrix from the
        // last draw.
        this.touchMatrix.mapPoints(this.currentPoint);
        int currentMode = this.mode;
        if (currentMode == -1) {
            this.pointerPoint[0] = x;
            this.pointerPoint[1] = y;
            this.touchMatrix.mapPoints(this.pointerPoint);
        } else if (currentMode == -2 || currentMode == -3) {
            this.touchPoint[0] = x;
            this.touchPoint[1] = y;
            this.touchMatrix.mapPoints(this.touchPoint);
        }
        // Armed by setMode(-1): the composited view is rendered at bitmap size and becomes the new
        // source, so later strokes copy from the edited image.
        if (this.mode == -2 && this.pendingSave) {
            // Bake the current result into the source bitmap before erasing again
            this.pendingSave = false;
            clearCommitted();
            resetPaths();
            this.drawLastLayer = true;
            Bitmap raw = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
            Canvas canvas = new Canvas(raw);
            renderInto(canvas);
            this.sourceBitmap = Bitmap.createBitmap(raw);
            invalidate();
            // Clearing the offset lets the block below rebuild it from the newly chosen source
            // point.
            this.offsetMatrix = null;
            this.drawLastLayer = false;
        }
        // The offset is the vector from this first touch to the source point: cursor (100,100)
        // touched at (300,250) gives a translation of (-200,-150), kept for the rest of the
        // session.
        if (this.offsetMatrix == null && this.mode == -2 && this.needsOffsetMatrix) {
            this.needsOffsetMatrix = false;
            Matrix matrix = new Matrix();
            this.offsetMatrix = matrix;
            matrix.postTranslate(this.cursorPoint[0] - this.touchPoint[0], this.cursorPoint[1] - this.touchPoint[1]);
        }
        int action = event.getAction();
        // Action 0 is down, 1 is up and 2 is move; any other action only triggers a redraw.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    int moveMode = this.mode;
                    if (moveMode == -1) {
                        this.cursorPoint[0] = this.pointerPoint[0];
                        this.cursorPoint[1] = this.pointerPoint[1];
                    } else if (moveMode == -2) {
                        this.anchorPoint[0] = this.touchPoint[0];
                        this.anchorPoint[1] = this.touchPoint[1];
                        this.offsetMatrix.mapPoints(this.cursorPoint, this.anchorPoint);
                        this.erasePath.lineTo(this.cursorPoint[0], this.cursorPoint[1]);
                    } else if (moveMode == -3) {
                        this.alternatePath.lineTo(this.currentPoint[0], this.currentPoint[1]);
                    }
                }
            } else {
                // Lifting hides the rings and marks the stroke for commit on the next draw.
                this.drawingCursor = false;
                this.pendingCommit = true;
            }
        } else {
            // A new touch cancels any commit not yet drawn.
            this.pendingCommit = false;
            this.drawingCursor = true;
            int downMode = this.mode;
            if (downMode == -1) {
                float[] point = new float[2];
                this.cursorPoint = point;
                point[0] = this.pointerPoint[0];
                this.cursorPoint[1] = this.pointerPoint[1];
            } else if (downMode == -2) {
                float[] anchor = new float[2];
                this.anchorPoint = anchor;
                anchor[0] = this.touchPoint[0];
                this.anchorPoint[1] = this.touchPoint[1];
                this.offsetMatrix.mapPoints(this.cursorPoint, this.anchorPoint);
                this.erasePath.moveTo(this.cursorPoint[0], this.cursorPoint[1]);
            } else if (downMode == -3) {
                float[] anchor = new float[2];
                this.anchorPoint = anchor;
                anchor[0] = this.touchPoint[0];
                this.anchorPoint[1] = this.touchPoint[1];
                if (this.offsetMatrix != null) {
                    this.offsetMatrix.mapPoints(this.cursorPoint, this.anchorPoint);
                }
                this.alternatePath.reset();
                this.alternatePath.moveTo(this.currentPoint[0], this.currentPoint[1]);
            }
        }
        invalidate();
        return true;
    }

    public final void clearCommitted() {
        committedCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * Builds a fresh bitmap with the new stroke underneath and, outside mode -3, the previous top
     * layer drawn over it, then appends it.
     */
    public final void pushLayer(Bitmap committedBitmap) {
        Bitmap snap = Bitmap.createBitmap(committedBitmap.getWidth(), committedBitmap.getHeight(), committedBitmap.getConfig());
        Canvas canvas = new Canvas(snap);
        canvas.drawBitmap(committedBitmap, 0.0f, 0.0f, null);
        if (this.mode != -3) {
            canvas.drawBitmap(this.layers.get(this.layers.size() - 1), 0.0f, 0.0f, null);
        }
        this.layers.add(snap);
    }

    /**
     * Renders the view in bitmap space without the cursor by drawing with an identity view matrix,
     * then restores the saved matrix; viewMatrix must be non-null.
     */
    public final void renderInto(Canvas canvas) {
        Matrix matrix = new Matrix();
        matrix.set(this.viewMatrix);
        this.viewMatrix.reset();
        this.drawCursor = false;
        draw(canvas);
        this.viewMatrix.set(matrix);
        this.drawCursor = true;
    }

    public final void resetPaths() {
        this.erasePath.reset();
        this.alternatePath.reset();
    }

    public void updateMaskVisibility() {
        // The mask view shows only while the stack holds just its initial empty layer.
        this.maskView.setVisibility(layers.size() <= 1 ? View.VISIBLE : View.INVISIBLE);
    }

    public void initPaints() {
        Paint paint = new Paint();
        this.cursorPaint = paint;
        paint.setAntiAlias(true);
        this.cursorPaint.setColor(-1);
        this.cursorPaint.setStyle(Paint.Style.STROKE);
        this.cursorPaint.setStrokeWidth(this.cursorStrokeWidth);
        this.cursorPaint.setAlpha(255);
        this.erasePaint = new Paint();
        this.erasePaint.setAntiAlias(true);
        this.erasePaint.setColor(Color.BLACK);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeJoin(Paint.Join.BEVEL);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.erasePaint.setStrokeWidth(this.strokeWidth);
        // Hardness 0 with width 50 gives a blur radius of 45; hardness 100 or more removes the
        // blur.
        if (this.hardness < 100.0f && this.strokeWidth > 0.0f) {
            if (this.hardness <= 0.0f) {
                this.erasePaint.setMaskFilter(new BlurMaskFilter((this.strokeWidth * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
            } else {
                this.erasePaint.setMaskFilter(new BlurMaskFilter(MathUtils.blurRadius(100.0f, this.hardness, this.strokeWidth, 1.8f, 200.0f), BlurMaskFilter.Blur.NORMAL));
            }
        } else {
            this.erasePaint.setMaskFilter(null);
        }
        Paint paint2 = new Paint();
        this.eraseOverlayPaint = paint2;
        paint2.setAntiAlias(true);
        this.eraseOverlayPaint.setColor(Color.BLACK);
        this.eraseOverlayPaint.setStyle(Paint.Style.STROKE);
        this.eraseOverlayPaint.setStrokeJoin(Paint.Join.BEVEL);
        this.eraseOverlayPaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraseOverlayPaint.setStrokeWidth(this.strokeWidth);
        // Mirrors erasePaint but uses hardnessCopy, except for the zero check, which reads
        // hardness.
        if (this.hardnessCopy < 100.0f && this.strokeWidth > 0.0f) {
            if (this.hardness <= 0.0f) {
                this.eraseOverlayPaint.setMaskFilter(new BlurMaskFilter((this.strokeWidth * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
            } else {
                this.eraseOverlayPaint.setMaskFilter(new BlurMaskFilter(MathUtils.blurRadius(100.0f, this.hardnessCopy, this.strokeWidth, 1.8f, 200.0f), BlurMaskFilter.Blur.NORMAL));
            }
        } else {
            this.eraseOverlayPaint.setMaskFilter(null);
        }
        Paint paint3 = new Paint();
        this.bitmapPaint = paint3;
        // SRC_IN keeps drawn pixels only where the destination already has coverage.
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Copies the top layer into snapshot, replacing any earlier copy.
     */
    public final void captureLayerCopy() {
        Bitmap last = this.layers.get(this.layers.size() - 1);
        this.snapshot = Bitmap.createBitmap(last.getWidth(), last.getHeight(), last.getConfig());
        Canvas canvas = new Canvas(this.snapshot);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(last, 0.0f, 0.0f, null);
    }

    /**
     * The result uses sourceBitmap's size and config, without screen transform or cursor.
     */
    public Bitmap getResultBitmap() {
        Bitmap result = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), this.sourceBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        renderInto(canvas);
        return result;
    }

    public void setDemoView(boolean demo) {
        this.demoMode = demo;
        invalidate();
    }

    /**
     * Sets both hardness fields so the two stroke paints blur alike.
     */
    public void setHardnessEraser(float hardness) {
        this.hardness = hardness;
        this.hardnessCopy = hardness;
        initPaints();
        invalidate();
    }

    public void setMask(View view) {
        this.maskView = view;
    }

    public void setMatrixSetUp(Matrix matrix) {
        Matrix matrix2 = new Matrix();
        this.viewMatrix = matrix2;
        matrix2.set(matrix);
        // Integer division, so a width of 801 gives a center x of 400.
        float[] center = {this.sourceBitmap.getWidth() / 2, this.sourceBitmap.getHeight() / 2};
        matrix.mapPoints(center);
        this.cursorPoint = new float[]{center[0], center[1]};
        // Dividing by the matrix scale keeps the cursor's on-screen size steady once the canvas is
        // scaled.
        this.cursorDiameter = (int) (this.cursorDiameter / MatrixUtil.getScale(matrix));
        // Two density-independent pixels in bitmap units: density 3 and scale 2 give a stroke
        // width of 3.
        this.cursorStrokeWidth = TypedValue.applyDimension(1, 2.0f, this.displayMetrics) / MatrixUtil.getScale(matrix);
        invalidate();
    }

    /**
     * Choosing mode -1 arms both the bake and a new offset for the next mode -2 touch; no redraw
     * is requested.
     */
    public void setMode(int mode) {
        if (mode == -1) {
            this.needsOffsetMatrix = true;
            this.pendingSave = true;
        }
        this.mode = mode;
    }

    /**
     * Rebuilds the paints so the next frame uses the new width.
     */
    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        initPaints();
        invalidate();
    }
}
