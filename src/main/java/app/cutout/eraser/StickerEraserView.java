/*
 * Lets the user erase and restore parts of a sticker bitmap by finger strokes, and shows the
 * result over the sticker's own transform. Touch events build a path that, on release, is pushed
 * onto the erase or restore stack together with the paint it was drawn with; stacks past
 * maxHistory spill their oldest entries into trimmed stacks. Each onDraw resets baseBitmap to
 * stickerBitmap, replays erase strokes into it and restore strokes into eraseMaskBitmap, then
 * layers the two into resultBitmap. setIsRestore switches mode by rebuilding stickerBitmap from
 * the current state and emptying the other mode's stacks.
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
import android.view.MotionEvent;
import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import app.util.MathUtils;
import photo.editor.eraser.StickerEditor;

import java.util.Stack;

/**
 * The main eraser view class that contains the logic for the user drawn areas that erases the
 * areas off the screen.
 */

public class StickerEraserView extends View {
    // Bitmap that holds the composed result
    public Bitmap resultBitmap;
    /**
     * Restore layer: restore strokes drawn here are filled with stickerCopy pixels, then laid over
     * baseBitmap in the result.
     */
    public Bitmap eraseMaskBitmap;
    /**
     * Taken once in the constructor and never rebuilt, so restore strokes always bring back pixels
     * of the sticker as it was when this view was created.
     */
    public Bitmap stickerCopy;
    public Canvas eraseMaskCanvas;


    // The canvas that composes the result bitmap
    public Canvas resultCanvas;
    // The canvas that draws erase strokes into the base bitmap
    public Canvas historyCanvas;

    /**
     * Carries the sticker's own alpha; used only for the final draw of resultBitmap onto the view.
     */
    public Paint alphaPaint;

    /**
     * ARGB_8888 bitmap, sized like the sticker, that is reset to stickerBitmap every frame before
     * erase strokes are replayed into it.
     */
    public Bitmap baseBitmap;

    // The current custom paint object used for drawing on the canvas
    public Paint eraserPaint;

    public Paint maskPaint; // SRC_IN paint used to draw the sticker copy over restore strokes

    // The current blur value
    public float blurRadius;

    // The width of the path brush
    public float strokeWidth;

    /**
     * Read from a resource; once a stroke stack grows past this size its oldest entry moves to the
     * matching trimmed stack.
     */
    public final int maxHistory;

    /**
     * Scratch path reused for every stroke so the stored paths are never altered by the pathMatrix
     * offset.
     */
    public Path tempPath;

    /**
     * Oldest erase strokes moved out of erasePaths; onDraw still replays them first, so their
     * effect stays in the image.
     */
    public Stack<Path> trimmedErasePaths;
    public Stack<Paint> trimmedErasePaints;
    /**
     * Erase strokes and their paints are parallel stacks: onDraw finds a path's paint by the
     * path's index, so both must be pushed and removed together.
     */
    public Stack<Path> erasePaths;
    public Stack<Paint> erasePaints;

    /**
     * Redo stacks are cleared on each new stroke in their mode and on a mode switch.
     */
    public Stack<Path> eraseRedoPaths;
    public Stack<Paint> eraseRedoPaints;

    public Stack<Path> trimmedRestorePaths; // restore paths dropped from the history
    public Stack<Paint> trimmedRestorePaints;

    public Stack<Path> restorePaths; // restore path stack
    public Stack<Paint> restorePaints;
    public Stack<Path> restoreRedoPaths; // restore path redo
    public Stack<Paint> restoreRedoPaints;

    // inverse of the sticker matrix
    public Matrix inverseMatrix;

    // the current drawn path
    public Path currentPath;
    /**
     * Chooses whether a finished stroke goes to the restore stacks (true) or the erase stacks
     * (false), and how the live stroke is previewed.
     */
    public boolean restoreMode;

    // notified when the undo and redo stages change
    public StickerEraserView.UndoRedoListener listener;

    // the last touch position
    public float touchX;
    public float touchY;

    /**
     * Rebuilt on every onDraw with the current width and blur; a restore stroke stores the
     * instance current at release, so later width changes do not alter it.
     */
    public Paint previewPaint;

    /**
     * Translation by the gap between the sticker matrix's translation and the mapped sticker
     * position; applied to every path before drawing.
     */
    public Matrix pathMatrix;
    public StickerEditor stickerView;
    /**
     * Source that redrawHistory copies into baseBitmap each frame; replaced on each mode switch.
     */
    public Bitmap stickerBitmap;

    /**
     * Rebuilds the source from the current state so the old mode's strokes are baked in, then
     * clears that mode's stacks so they are not replayed a second time over a source that already
     * contains them.
     */
    public void setIsRestore(boolean restore) {
        this.restoreMode = restore;

        if (restore) {

            // Entering restore mode: baseBitmap holds the sticker with all erase strokes applied
            // as of the last frame.
            stickerBitmap = Bitmap.createScaledBitmap(baseBitmap, baseBitmap.getWidth(), baseBitmap.getHeight(), false);

            trimmedErasePaths.clear();
            trimmedErasePaints.clear();

            erasePaths.clear();
            erasePaints.clear();

            eraseRedoPaths.clear();
            eraseRedoPaints.clear();

        } else {

            // Leaving restore mode: resultBitmap holds baseBitmap with the restored pixels layered
            // on top.
            stickerBitmap = Bitmap.createScaledBitmap(resultBitmap, resultBitmap.getWidth(), resultBitmap.getHeight(), false);

            trimmedRestorePaths.clear();
            restorePaints.clear();
            restoreRedoPaths.clear();
            restoreRedoPaints.clear();

            trimmedRestorePaints.clear();
            restorePaths.clear();

        }

        this.invalidate();
    }


    public StickerEraserView(Context context, StickerEditor stickerView) {
        super(context);
        this.historyCanvas = new Canvas();

        this.eraserPaint = new Paint();
        this.alphaPaint = new Paint();
        this.tempPath = new Path();

        this.trimmedErasePaths = new Stack<>();
        this.trimmedErasePaints = new Stack<>();

        this.erasePaths = new Stack<>();
        this.erasePaints = new Stack<>();

        this.eraseRedoPaths = new Stack<>();
        this.eraseRedoPaints = new Stack<>();

        this.trimmedRestorePaths = new Stack<>();
        this.trimmedRestorePaints = new Stack<>();

        this.restorePaths = new Stack<>();
        this.restorePaints = new Stack<>();

        this.restoreRedoPaths = new Stack<>();
        this.restoreRedoPaints = new Stack<>();

        blurRadius = 50f;

        inverseMatrix = new Matrix();
        pathMatrix = new Matrix();

        touchX = 0.0f;
        touchY = 0.0f;

        restoreMode = false;

        this.stickerBitmap = stickerView.getSavedStickerBitmap();


        this.stickerView = stickerView;
        // Kept in sync with the sticker matrix again on every onDraw, since that matrix can change
        // after construction.
        stickerView.stickerData.matrix.invert(this.inverseMatrix);


        float[] matrixValue = new float[9];
        stickerView.stickerData.matrix.getValues(matrixValue);

        float pts[] = new float[]{
                stickerView.stickerData.posX,
                stickerView.stickerData.posY
        };

        // Maps the sticker position through its matrix; deltaX and deltaY below then hold the
        // translation minus this mapped point.
        stickerView.stickerData.matrix.mapPoints(pts);

        // offset between the matrix translation and the mapped sticker position
        float deltaX = matrixValue[Matrix.MTRANS_X] - pts[0];
        float deltaY = matrixValue[Matrix.MTRANS_Y] - pts[1];
        pathMatrix.postTranslate(deltaX, deltaY);


        alphaPaint.setAlpha(stickerView.getBitmapAlpha());

        // Brush width comes from the "setting" preferences key "size", 50 when unset.
        this.strokeWidth = (float) context.getSharedPreferences("setting", Context.MODE_PRIVATE).getInt("size", 50);
        this.maxHistory = context.getResources().getInteger(R.integer.eraser_sticker_history_max);
        if (this.stickerBitmap != null) {
            this.baseBitmap = Bitmap.createBitmap(this.stickerBitmap.getWidth(), this.stickerBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // baseBitmap is only assigned when stickerBitmap is non-null; the lines below read
        // stickerBitmap's size in either case.
        this.historyCanvas.setBitmap(this.baseBitmap);
        this.historyCanvas.setMatrix(null);
        historyCanvas.drawBitmap(stickerBitmap, 0, 0, null);

        // Builds the first eraser paint from the width read above and the blur of 50 set earlier.
        this.resetStrokePaint();


        this.eraseMaskBitmap = Bitmap.createBitmap(this.stickerBitmap.getWidth(), this.stickerBitmap.getHeight(), this.stickerBitmap.getConfig());

        this.stickerCopy = Bitmap.createBitmap(this.stickerBitmap);


        // This is the bitmap that displays on the canvas
        this.resultBitmap = Bitmap.createBitmap(this.stickerBitmap.getWidth(), this.stickerBitmap.getHeight(), this.stickerBitmap.getConfig());

        // Custom Canvas onto which the bitmap is drawn.
        this.resultCanvas = new Canvas(this.resultBitmap);

        // Canvas for restore strokes masked by the sticker copy.
        this.eraseMaskCanvas = new Canvas(this.eraseMaskBitmap);
        // Identity here; onDraw swaps between the inverse matrix for paths and identity for bitmap
        // draws.
        this.eraseMaskCanvas.setMatrix(null);
    }

    public float getBlurRadius() {
        return this.blurRadius;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Returns the composed bitmap as left by the most recent onDraw.
     */
    public Bitmap getSourceBitmap() {
        return this.resultBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        this.touchX = x;
        this.touchY = y;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new stroke gets its own eraser paint, so the paint stored with an earlier
                // stroke keeps its width and blur.
                resetStrokePaint();


                // A press at exactly x = 0 starts no path here; MOVE or UP then create it lazily
                // from the last touch point.
                if (this.touchX != 0.0f) {
                    if (currentPath == null) {
                        this.currentPath = new Path();
                        this.currentPath.moveTo(this.touchX, this.touchY);
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (this.currentPath == null) {
                    this.currentPath = new Path();
                    this.currentPath.moveTo(this.touchX, this.touchY);
                }
                this.currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:

                // ACTION_UP creates the path lazily when no prior down or move started one.
                if (this.currentPath == null) {
                    this.currentPath = new Path();
                    this.currentPath.moveTo(this.touchX, this.touchY);
                }
                this.currentPath.lineTo(x, y);

                if (this.restoreMode) {

                    // Only the redo paths are cleared on this branch; restoreRedoPaints is left as
                    // is.
                    restoreRedoPaths.clear();

                    if (this.listener != null) {
                        this.listener.onUndoStageChanged();
                        this.listener.onRedoStageChanged();
                    }


                    // Stored with the preview paint built by the last onDraw, which is the paint
                    // the stroke was shown with.
                    this.restorePaths.push(currentPath);
                    this.restorePaints.push(previewPaint);


                    // For example with maxHistory 20, the 21st stroke moves index 0 of both stacks
                    // to the trimmed stacks, keeping 20 live entries.
                    if (this.restorePaths.size() > this.maxHistory) {
                        this.trimmedRestorePaths.push(this.restorePaths.firstElement());
                        this.trimmedRestorePaints.push(this.restorePaints.firstElement());
                        this.restorePaths.remove(0);
                        this.restorePaints.remove(0);
                    }

                } else {
                    eraseRedoPaths.clear();

                    if (this.listener != null) {
                        this.listener.onUndoStageChanged();
                        this.listener.onRedoStageChanged();
                    }

                    this.erasePaths.push(currentPath);
                    this.erasePaints.push(eraserPaint);


                    if (this.erasePaths.size() > this.maxHistory) {
                        this.trimmedErasePaths.push(this.erasePaths.firstElement());
                        this.trimmedErasePaints.push(this.erasePaints.firstElement());
                        this.erasePaths.remove(0);
                        this.erasePaints.remove(0);
                    }

                }

                // Clearing the path ends the live preview and the brush circle in the next frame.
                this.currentPath = null;

                break;
            default:
                // Other actions, such as cancel, are not consumed and do not trigger a redraw.
                return false;
        }

        invalidate();

        return true;
    }

    /**
     * Must run before the strokes are replayed, since every frame rebuilds baseBitmap from
     * scratch.
     */
    public void redrawHistory() {
        /*
         * Resets the history canvas to the current sticker bitmap.
         */
        this.historyCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.historyCanvas.setMatrix(null);
        historyCanvas.drawBitmap(stickerBitmap, 0, 0, null);
    }

    /**
     * With source alpha 0, SRC_OUT gives zero alpha wherever the stroke covers, so strokes clear
     * pixels of baseBitmap; partly covered blurred edges clear only partly.
     */
    public void resetStrokePaint() {
        /*
         * Builds a new eraser paint with the current stroke width and blur.
         */
        this.eraserPaint = new Paint();
        this.eraserPaint.setAlpha(0x00);
        this.eraserPaint.setAntiAlias(true);
        this.eraserPaint.setStyle(Paint.Style.STROKE);
        this.eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraserPaint.setStrokeWidth(this.strokeWidth);
        this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // A blur value of 100 or more, or a non-positive width, gives a hard edge; a blur value of
        // 0 or less gives radius 0.9 × width, e.g. width 50 gives 45.
        if (blurRadius >= 100 || (this.strokeWidth <= 0)) {
            this.eraserPaint.setMaskFilter(null);
        } else {
            if (blurRadius <= 0) {
                this.eraserPaint.setMaskFilter(new BlurMaskFilter(1.8f * strokeWidth / 2, BlurMaskFilter.Blur.NORMAL));
            } else {
                this.eraserPaint.setMaskFilter(new BlurMaskFilter(MathUtils.blurRadius(100, blurRadius, strokeWidth, 1.8f, 200), BlurMaskFilter.Blur.NORMAL));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Both layers are rebuilt from scratch, so all stacked strokes are replayed on every
        // frame.
        this.redrawHistory();
        this.eraseMaskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        this.previewPaint = new Paint();
        this.previewPaint.setAntiAlias(true);
        this.previewPaint.setColor(Color.BLACK);
        this.previewPaint.setStyle(Paint.Style.STROKE);
        this.previewPaint.setStrokeJoin(Paint.Join.BEVEL);
        this.previewPaint.setStrokeCap(Paint.Cap.ROUND);
        this.previewPaint.setStrokeWidth(this.strokeWidth);


        if (blurRadius >= 100 || (this.strokeWidth <= 0)) {
            this.previewPaint.setMaskFilter(null);
        } else {
            if (blurRadius <= 0) {
                this.previewPaint.setMaskFilter(new BlurMaskFilter(1.8f * strokeWidth / 2, BlurMaskFilter.Blur.NORMAL));
            } else {
                this.previewPaint.setMaskFilter(new BlurMaskFilter(MathUtils.blurRadius(100, blurRadius, strokeWidth, 1.8f, 200), BlurMaskFilter.Blur.NORMAL));
            }
        }

        // SRC_IN keeps the drawn bitmap only where the mask already has alpha, i.e. inside restore
        // strokes.
        this.maskPaint = new Paint();
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        stickerView.stickerData.matrix.invert(inverseMatrix);

        // The view is drawn through the sticker matrix while the offscreen canvases use its
        // inverse, so strokes in view coordinates land on the matching bitmap pixels.
        canvas.setMatrix(stickerView.stickerData.matrix);
        this.historyCanvas.setMatrix(this.inverseMatrix);
        this.eraseMaskCanvas.setMatrix(this.inverseMatrix);


        for (Path path : this.trimmedRestorePaths) {
            this.tempPath.reset();
            this.tempPath.addPath(path, pathMatrix);

            // The black stroke only marks coverage; the SRC_IN draw right after replaces it with
            // sticker pixels.
            this.eraseMaskCanvas.drawPath(this.tempPath, this.trimmedRestorePaints.elementAt(this.trimmedRestorePaths.indexOf(path)));
            // The sticker copy is aligned with the mask at identity, so the inverse matrix is
            // dropped for the bitmap draw and restored for the next path.
            this.eraseMaskCanvas.setMatrix(null);
            this.eraseMaskCanvas.drawBitmap(this.stickerCopy, 0, 0, this.maskPaint);
            this.eraseMaskCanvas.setMatrix(this.inverseMatrix);
        }

        for (Path path : this.restorePaths) {
            this.tempPath.reset();
            this.tempPath.addPath(path, pathMatrix);

            this.eraseMaskCanvas.drawPath(this.tempPath, this.restorePaints.elementAt(this.restorePaths.indexOf(path)));
            this.eraseMaskCanvas.setMatrix(null);
            this.eraseMaskCanvas.drawBitmap(this.stickerCopy, 0, 0, this.maskPaint);
            this.eraseMaskCanvas.setMatrix(this.inverseMatrix);
        }

        // Trimmed strokes are replayed before live ones so strokes apply oldest first.
        for (Path path : this.trimmedErasePaths) {
            this.tempPath.reset();
            this.tempPath.addPath(path, pathMatrix);
            this.historyCanvas.drawPath(this.tempPath, this.trimmedErasePaints.elementAt(this.trimmedErasePaths.indexOf(path)));
        }

        for (Path path : this.erasePaths) {

            this.tempPath.reset();
            this.tempPath.addPath(path, pathMatrix);
            this.historyCanvas.drawPath(this.tempPath, this.erasePaints.elementAt(this.erasePaths.indexOf(path)));
        }

        if (this.currentPath != null) {
            if (this.restoreMode) {

                this.tempPath.reset();
                this.tempPath.addPath(this.currentPath, pathMatrix);
                eraseMaskCanvas.drawPath(this.tempPath, this.previewPaint);

                this.eraseMaskCanvas.setMatrix(null);
                this.eraseMaskCanvas.drawBitmap(this.stickerCopy, 0, 0, this.maskPaint);
                this.eraseMaskCanvas.setMatrix(this.inverseMatrix);

            } else {

                this.tempPath.reset();
                this.tempPath.addPath(this.currentPath, pathMatrix);
                this.historyCanvas.drawPath(this.tempPath, this.eraserPaint);
            }

            // Outline circle of half the stroke width at the last touch point marks the brush
            // size; it is drawn into baseBitmap, so it shows only while a stroke is in progress.
            float[] touch = {this.touchX, this.touchY};
            Paint restoreTouchPaint = new Paint();
            restoreTouchPaint.setStyle(Paint.Style.STROKE);
            restoreTouchPaint.setColor(Color.RED);
            restoreTouchPaint.setStrokeWidth(5);
            pathMatrix.mapPoints(touch);
            this.historyCanvas.drawCircle(touch[0], touch[1], this.strokeWidth / 2, restoreTouchPaint);
        }


        // Restore layer goes on top, so restored pixels cover areas erased in baseBitmap.
        this.resultCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        this.resultCanvas.drawBitmap(baseBitmap, 0, 0, null);
        this.resultCanvas.drawBitmap(eraseMaskBitmap, 0, 0, null);


        // Drawn at the sticker position under the sticker matrix and with the sticker's alpha.
        canvas.drawBitmap(this.resultBitmap, stickerView.stickerData.posX, stickerView.stickerData.posY, this.alphaPaint);
        super.onDraw(canvas);
    }

    /**
     * Takes effect on the preview at once; the eraser paint picks it up at the next touch down.
     */
    public void setBlurRadius(float radius) {
        this.blurRadius = radius;
        this.invalidate();
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
        this.invalidate();

    }

    public int getBitmapAlpha() {
        return alphaPaint.getAlpha();
    }

    public void setUndoRedoStageChangeListener(StickerEraserView.UndoRedoListener listener) {
        this.listener = listener;
    }

    /**
     * Notified when a stroke is finished, before it is pushed onto its stack.
     */
    public interface UndoRedoListener {
        void onUndoStageChanged();

        void onRedoStageChanged();
    }

}
