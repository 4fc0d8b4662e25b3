/*
 * Paints onto an offscreen layer the size of the source bitmap, in one of four modes. Erasing cuts
 * a soft path out of the layer, texting lays text along the path, shape mode stretches a bitmap
 * over the dragged rectangle, and the default mode stamps a brush bitmap at spaced points along
 * the path. onTouchEvent maps the finger into bitmap coordinates through the inverse of
 * canvasMatrix and builds the path, while two-finger gestures pan and zoom canvasMatrix. ACTION_UP
 * only sets pendingSave; the next onDraw copies the layer into history and historyCopy, which
 * share bitmap objects and drive the undo and redo masks and drawListener.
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
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.ads2.MatrixUtil;
import app.util.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Most state is public fields read directly by onDraw and onTouchEvent; the setters mainly store a
 * value and sometimes rebuild paints or redraw.
 */
public class BrushView extends View{

    /**
     * Sets the size and config of strokeBitmap and of every history entry, and is the bottom layer
     * in getResultBitmap.
     */
    public Bitmap sourceBitmap;
    public Path path;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public float scaleFactor;
    public float pivotX, pivotY;
    /**
     * Recomputed from canvasMatrix in every onDraw and used by onTouchEvent, so touches are mapped
     * with the matrix of the last drawn frame.
     */
    public Matrix inverseMatrix;
    public List<Bitmap> brushList;
    /**
     * Points sampled along the path every spacing pixels of path length, in bitmap coordinates;
     * brush mode draws them from stampIndex onward.
     */
    public List<StampPoint> stampPoints;
    public Matrix canvasMatrix;
    /**
     * Two dp converted to pixels; move events closer than this to the ACTION_DOWN point (screen
     * coordinates) add nothing to the path.
     */
    public double minDistance;
    /**
     * Committed snapshots with the blank base at index 0; historyCopy holds the same objects, and
     * any entries beyond history's size are redo states.
     */
    public List<Bitmap> history;
    public List<Bitmap> historyCopy;
    /**
     * Multiples of angleJitter below 360; with the default 40 this is nine entries, 0 to 320.
     */
    public List<Float> angleSteps;
    public Paint strokePaint,
            textPaint,
            bitmapPaint,
            brushPaint,
            eraserCirclePaint,
            rectPaint,
            shapePaint;

    /**
     * Path-length distance between stamps, kept equal to percentSpacing times brushWidth by the
     * setters.
     */
    public float spacing = 10;
    public float brushWidth;
    /**
     * Set on ACTION_UP and consumed by the next onDraw, which commits the layer into history.
     */
    public boolean pendingSave = false;
    /**
     * Stamp i is rotated by angleJitter times i, so with 40 the third stamp (i = 2) turns 80
     * degrees.
     */
    public float angleJitter = 40;

    /** Bitmap chứa toàn bộ vệt vẽ */
    public Bitmap strokeBitmap;
    /**
     * Draws into strokeBitmap; brush and shape modes change its matrix and reset it to null
     * afterwards.
     */
    public Canvas strokeCanvas;
    public Matrix tempMatrix;

    /** Giá trị offset ban đầu */
    public float pathOffset ;
    /** thứ tu vẽ bút gần nhất*/
    public int stampIndex = 0;
    /**
     * When true, each brush-mode draw clears the layer and stamps every point again.
     */
    public boolean drawFullPoint;
    /**
     * Fraction of the brush width; 0.4 with a 50px brush gives 20px spacing.
     */
    public float percentSpacing = 0.4f;
    public float angle = 0f;
    public float rangeSizeJitter = 0.4f;
    public BrushView.DrawListener drawListener;
    public int opacityBrush = 255;
    public View undoButton, redoButton;
    /**
     * onDraw checks erasing first, then texting, then isShape, and otherwise stamps the brush.
     */
    public boolean erasing = false, texting = false;
    public int sizeEraser = 40;
    public float hardnessEraser = 50;
    public int opacityEraser = 255;
    public String textDraw="";
    public float sizeText = 50;
    public int colorBrush = Color.BLACK;
    public boolean modePreview = false;
    public int colorStrokeText = Color.BLACK;
    public int colorBgText = Color.BLACK;
    public float strokeWidth = 1;
    public boolean isShape = false;
    /**
     * Set by any two-pointer event; while true the layer is not rebuilt, and the next pending save
     * only clears it instead of committing.
     */
    public boolean multiTouch = false;
    public int indexShape = 0;
    public Bitmap shapeBitmap;
    public int opacityShape = 255;
    public int colorShape = Color.BLACK;
    /**
     * Anchor in bitmap coordinates taken on ACTION_DOWN in shape mode; the opposite corner is the
     * current touchX and touchY.
     */
    public StampPoint shapeStart;
    public Handler handler = new Handler();

    /**
     * Needs a non-null bitmap, since its size and config are read at once.
     */
    public BrushView(Context context, Bitmap bitmap){
        super(context);
        this.sourceBitmap = bitmap;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        this.gestureDetector = new GestureDetector(context, new GestureListener());
        this.path = new Path();
        this.inverseMatrix = new Matrix();
        this.brushList = new ArrayList<>();
        this.stampPoints = new ArrayList<>();

        // Khởi tạo history ban đầu với bitmap trống có cùng kích thước
        this.history = new ArrayList<>();
        this.historyCopy = new ArrayList<>();
        // The same blank instance goes into both lists, giving them a shared base that the
        // 20-entry cap never removes.
        Bitmap initial = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        historyCopy.add(initial);
        history.add(initial);

        this.canvasMatrix = new Matrix();
        // Same size as the source, so drawing the layer and the snapshots at 0,0 keeps them
        // aligned.
        strokeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        strokeCanvas = new Canvas(strokeBitmap);

        // khởi tạo matrix và random
        tempMatrix = new Matrix();
        Random rnd = new Random();

        // Tạo step góc từ angleJitter
        angleSteps = new ArrayList<>();

        // Integer truncation: 360 / 40 gives 9 steps; an angleJitter of 50 would give 7 steps, 0
        // to 300.
        int steps = (int)(360f / angleJitter); // số lần bàn chải xoay
        for (int i = 0; i < steps; i++) {
            angleSteps.add(i * angleJitter);
        }

        initPaints();
        minDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /**
     * initPaints rebuilds every paint, which is how shapePaint picks up the new alpha.
     */
    public void setOpacityShape(int opacity){
        this.opacityShape = opacity;
        initPaints();
    }

    public void setColorShape(int color){
        this.colorShape = color;
    }

    public void setIsShape(boolean is){
        this.isShape = is;
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The pan and zoom matrix applies to everything drawn on the view canvas below, and its
        // inverse is refreshed for the next touch.
        canvas.setMatrix(canvasMatrix);
        canvasMatrix.invert(inverseMatrix);
        // Preview returns before the layer is drawn, so this view shows nothing and a pending
        // commit waits until preview ends.
        if (modePreview) return;
        // During a pinch or pan the layer keeps its pixels and is only redrawn under the new
        // matrix.
        if (!multiTouch) {
            if (erasing){
                // Each frame rebuilds the layer from a history snapshot and applies the whole
                // DST_OUT path again, so erasing does not build up over repeated frames.
                clearCanvas();
                strokeCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(history, 1), 0, 0, null);
                strokeCanvas.drawPath(path, strokePaint);
            }else if (texting){
                if (!path.isEmpty()) {
                    clearCanvas();
                    strokeCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(history, 1), 0, 0, null);

                    // Text is drawn twice on the same path: an outline in colorStrokeText at
                    // strokeWidth, then a fill in colorBgText on top of it.
                    textPaint.setColor(colorStrokeText);
                    textPaint.setStyle(Paint.Style.STROKE);
                    textPaint.setStrokeWidth(strokeWidth);
                    strokeCanvas.drawTextOnPath(textDraw, path, 0, 0, textPaint);

                    textPaint.setColor(colorBgText);
                    textPaint.setStyle(Paint.Style.FILL);
                    strokeCanvas.drawTextOnPath(textDraw, path, 0, 0, textPaint);
                }
            }else if (isShape){
                if (shapeStart!=null){
                    clearCanvas();
                    // Rect runs from the anchor to the current finger; dragging left or up makes
                    // the width or height negative, so the scale below goes negative and mirrors
                    // the shape.
                    Rect rect = new Rect((int)shapeStart.x, (int)shapeStart.y,
                            (int)touchX, (int)touchY);

                    // Tính tỷ lệ scale
                    float scaleX = (float)(rect.right - rect.left) / shapeBitmap.getWidth();
                    float scaleY = (float)(rect.bottom - rect.top) / shapeBitmap.getHeight();

                    // Tạo Matrix scale + translate
                    Matrix m = new Matrix();
                    // Mapping (0,0) through the translate yields rect.left and rect.top, so
                    // scaling about that point keeps the shape's top-left on the rectangle corner.
                    m.setTranslate(rect.left, rect.top);

                    float[] pts = new float[]{0, 0};
                    m.mapPoints(pts);
                    float tx = pts[0], ty = pts[1];

                    m.postScale(scaleX, scaleY, tx, ty);

                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                    strokeCanvas.drawBitmap((Bitmap) MathUtils.elementFromEnd(history, 1), 0, 0, paint);
                    // touching is set by each touch event and cleared at the end of onDraw, so the
                    // shape appears only on touch-driven frames; on the ACTION_UP frame
                    // pendingSave hides the white guide rectangle, leaving it out of the snapshot.
                    if (touching) {
                        if (!pendingSave)
                            strokeCanvas.drawRect(rect, rectPaint);


                        // Vẽ shapeBitmap vào strokeCanvas
                        strokeCanvas.setMatrix(m);
                        strokeCanvas.drawBitmap(shapeBitmap, 0, 0, shapePaint);
                        strokeCanvas.setMatrix(null); // reset lại
                    }
                }

            }else if (!brushList.isEmpty() && !stampPoints.isEmpty()) {
                // Clearing and restarting at 0 redraws every stamp, so a change of angle or jitter
                // reaches the whole stroke.
                if (drawFullPoint){
                    stampIndex = 0;
                    strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
                int i = stampIndex;
                for (; i < stampPoints.size(); i++) {
                    StampPoint sp = stampPoints.get(i);
                    // A null entry ends this pass; stampIndex stays on it so the next draw starts
                    // there again.
                    if (sp == null) break;

                    tempMatrix.reset();
                    // Both rotations turn about the stamp's own point: with angleJitter 40, i = 3
                    // and angle 10 the stamp turns 130 degrees.
                    tempMatrix.postRotate(angleJitter * i, sp.x, sp.y);
                    tempMatrix.postRotate(angle, sp.x, sp.y);
                    strokeCanvas.setMatrix(tempMatrix);
                    Bitmap brushBitmap = brushList.get(0);
                    // With 0.4, even indices use 0.7 of the brush, odd multiples of 3 (3, 9, 15)
                    // use 0.4, and all other points use full size; a value of 1 turns this off.
                    if (rangeSizeJitter != 1) {
                        if (i % 2 == 0) {
                            brushBitmap = scaleBitmap(brushBitmap, rangeSizeJitter + (1 - rangeSizeJitter) / 2);
                        } else if (i % 3 == 0) {
                            brushBitmap = scaleBitmap(brushBitmap, rangeSizeJitter);
                        }
                    }

                    // Offsetting by half the bitmap size centres the stamp on the sampled point.
                    strokeCanvas.drawBitmap(brushBitmap, sp.x - brushBitmap.getWidth()/2, sp.y - brushBitmap.getHeight()/2, brushPaint);

                    stampIndex++;
                }
                // The matrix is reset only when every point was stamped.
                if (i >= stampPoints.size()) strokeCanvas.setMatrix(null);
            }
        }

        canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
        if (pendingSave) {
            pendingSave = false;
            if (multiTouch){
                multiTouch = false;
            } else {
                // One copy is appended to both lists as a shared object, and the live layer is
                // then cleared and redrawn from it so they match.
                Bitmap copy = Bitmap.createBitmap(strokeBitmap);
                history.add(copy);
                historyCopy.add(copy);
                resetStamps();
                restoreLastState();
                // giữ tối đa 20 bản, không xoá bản trống đầu tiên
                if (history.size() > 20){
                    history.remove(1);
                    historyCopy.remove(1);
                }
                updateUndoButton();
                if (drawListener != null) drawListener.onStrokeCommitted();
            }
        } else if (erasing) {
            // Outline at the finger in bitmap coordinates with diameter sizeEraser; it is not
            // drawn on the commit frame.
            canvas.drawCircle(touchX, touchY, sizeEraser / 2, eraserCirclePaint);
        }
        touching = false;
    }

    public StampPoint touchStart;
    public boolean canTouch = true;
    /** Toạ độ cảm ứng*/
    public float touchX, touchY;
    public boolean touching = false;
    public boolean isStroke = true;
    public View viewBg;

    @Override public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the event go unconsumed while touch is disabled.
        if (!canTouch) return false;
        touching = true;
        // The scale detector sees every event so a pinch can begin from a one-finger sequence.
        scaleDetector.onTouchEvent(event);
        // Two fingers pan through the gesture detector and set the zoom pivot to their midpoint in
        // screen coordinates, skipping stroke handling entirely.
        if (event.getPointerCount() == 2) {
            multiTouch = true;
            gestureDetector.onTouchEvent(event);
            pivotX = (event.getX(0) + event.getX(1)) / 2;
            pivotY = (event.getY(0) + event.getY(1)) / 2;
            return true;
        }
        // Only the first pointer is mapped into bitmap coordinates for the stroke.
        float[] pts = {event.getX(0), event.getY(0)};
        inverseMatrix.mapPoints(pts);
        touchX = pts[0];
        touchY = pts[1];

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starting a new stroke while redo states exist cuts historyCopy back to history,
                // discarding them, and the redo mask is then updated.
                if (historyCopy.size()>history.size()){
                    historyCopy.clear();
                    for (Bitmap bitmap : history){
                        historyCopy.add(bitmap);
                    }
                }
                updateRedoButton();
                path.reset();
                pathOffset =0;
                stampIndex =0;
                stampPoints.clear();
                pendingSave = false;
                if (isShape) shapeStart = new StampPoint(touchX, touchY);
                // Kept in screen coordinates, unlike shapeStart, because the distance threshold
                // compares raw event positions.
                touchStart = new StampPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down point, not the last point, so once the finger
                // has moved 2dp away every move adds a segment.
                float dxTouch = touchStart.x - event.getX();
                float dyTouch = touchStart.y - event.getY();
                double distance = Math.sqrt(dxTouch * dxTouch + dyTouch * dyTouch);
                if (distance == 0) distance = 0.1;
                if (distance < minDistance) break;

                // The path starts at the first accepted move, not at the down point.
                if (path.isEmpty()) path.moveTo(touchX, touchY);
                path.lineTo(touchX, touchY);

                // Erasing redraws at once; the other modes hand the new segment to getPoints
                // instead of invalidating here.
                if (!erasing){
                    getPoints();
                    break;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The commit itself happens in onDraw, which snapshots the layer after the final
                // frame is drawn.
                pendingSave = true;
                invalidate();
                break;
        }
        return true;
    }


    /**
     * Only the first bitmap is used for stamping and sizing; an empty list clears brushList and
     * returns, leaving spacing unchanged.
     */
    public void setListBrush(List<Bitmap> list) {
        brushList.clear();
        for (int i = 0; i < list.size(); i++) {
            brushList.add(list.get(i));
        }
        if (list.isEmpty())return;
        brushWidth = brushList.get(0).getWidth();
        brushList.get(0).getHeight();
        spacing = percentSpacing * brushWidth;
        pathOffset = 0f;
        stampPoints.clear();
        // Resamples the whole current path on the calling thread, since pathOffset and stampPoints
        // were just reset.
        getPoinstUiThread();
    }

    public void setPercentSpacing(float progress) {
        // Progress is a percentage: 40 becomes 0.4, and with a 50px brush the spacing becomes
        // 20px.
        this.percentSpacing = progress / 100;
        spacing = percentSpacing * brushWidth;
        pathOffset = 0f;
        stampPoints.clear();
        getPoinstUiThread();
    }

    /**
     * Walks the path from pathOffset in spacing steps: for length 100, spacing 30 and offset 0 it
     * adds points at 0, 30, 60 and 90 and leaves pathOffset at 120.
     */
    private void getPoinstUiThread() {
        PathMeasure pm = new PathMeasure(path, false);
        float length = pm.getLength();
        float step = spacing;        // dùng chính spacing
        float[] pos = new float[2];

        // A spacing of zero or less adds no points, which is the case before any brush sets
        // brushWidth.
        while (step > 0 && pathOffset < length) {
            pm.getPosTan(pathOffset, pos, null);
            StampPoint p = new StampPoint(pos[0], pos[1]);
            pathOffset += step;
            stampPoints.add(p);
        }
        invalidate();
    }

    private void getPoints() {
        // Each call starts a new thread running PointsRunnable for this view.
        final PointsRunnable runnable = new PointsRunnable(this);
        Thread thread = new Thread(runnable);
        thread.start();
    }

    /**
     * Holds bitmap coordinates for stamps and shapeStart, but screen coordinates for touchStart.
     */
    public class StampPoint {
        public float x, y;
        public StampPoint(float x, float y) { this.x = x; this.y = y; }
    }


    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            // Scroll distances point opposite to the finger's motion, so negating them makes the
            // content follow the finger; viewBg is redrawn to stay in step.
            canvasMatrix.postTranslate(-dx, -dy);
            invalidate();
            if (viewBg != null)
                viewBg.invalidate();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override public boolean onScale(ScaleGestureDetector d) {
            // The detector's factor is relative to the previous event, so postScale multiplies it
            // into the running zoom about the two-finger midpoint.
            scaleFactor = d.getScaleFactor();
            canvasMatrix.postScale(scaleFactor, scaleFactor, pivotX, pivotY);
            invalidate();
            if (viewBg != null)
                viewBg.invalidate();
            return true;
        }
    }

    public final Bitmap scaleBitmap(Bitmap src, float scale) {
        // Sizes are truncated: 0.4 of a 25px brush gives 10px; they must stay at least 1px, since
        // createScaledBitmap rejects a zero width or height.
        int w = (int)(src.getWidth() * scale);
        int h = (int)(src.getHeight() * scale);
        return Bitmap.createScaledBitmap(src, w, h, false);
    }

    // undoButton and redoButton are the masks laid over the buttons: a mask shows while there is
    // nothing to undo or redo.
    public final void updateRedoButton() {
        if (redoButton!=null&&undoButton!=null){
            // Needs both views set; the redo mask hides only while historyCopy is longer than
            // history.
            redoButton.setVisibility(history.size()<historyCopy.size()?View.INVISIBLE:View.VISIBLE);
        }
    }

    public final void updateUndoButton() {
        if (redoButton!=null&&undoButton!=null){
            // The undo mask hides once anything beyond the blank base has been committed.
            undoButton.setVisibility(history.size()>1?View.INVISIBLE:View.VISIBLE);
        }
    }

    public final void resetStamps() {
        stampPoints.clear();
        clearCanvas();
    }


    public final void restoreLastState() {
        // Resetting the matrix first draws the snapshot unrotated at 0,0; it is drawn over
        // existing pixels, so the layer is cleared before this on commit.
        strokeCanvas.setMatrix(null);
        strokeCanvas.drawBitmap(history.get(history.size() - 1), 0, 0, null);
    }


    public void setAngle(float angle){
        // Stamps already drawn keep their old rotation unless drawFullPoint restamps them.
        this.angle = angle;
        invalidate();
    }

    public void setRangeSizeJitter(float rangeSizeJitter){
        this.rangeSizeJitter = rangeSizeJitter;
        getPoints();
        invalidate();
    }

    public float getSizeText() {
        return textPaint.getTextSize();
    }

    public void setScater(int opacity) {
        invalidate();
    }


    public final void initPaints() {
        // Each call creates new Paint objects, so anything set directly on the old ones by
        // setFont, setSizeText, setWidthStroke or setCanvasMatrix is not carried over.
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(sizeEraser);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAlpha(opacityEraser);
        // DST_OUT erases the layer's alpha where the stroke lands; the paint's alpha, taken from
        // opacityEraser, sets how much is erased.
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Hardness of 100 or more, or a size of 0 or less, gives a hard-edged eraser.
        if (hardnessEraser>=100||sizeEraser<=0){ //100 độ cứng, <nhỏ hơn hoặc bằng 0
            strokePaint.setMaskFilter(null);
        }else {
            if (hardnessEraser<=0){
                // Zero hardness blurs by 0.9 of the eraser size: 40px gives a radius of 36.
                strokePaint.setMaskFilter(new BlurMaskFilter(sizeEraser*1.8f/2, BlurMaskFilter.Blur.NORMAL));
            }else {
                strokePaint.setMaskFilter(new BlurMaskFilter(MathUtils.blurRadius(100, hardnessEraser, sizeEraser, 1.8f, 200), BlurMaskFilter.Blur.NORMAL));
            }
        }

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(sizeText);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.ROUND);

        brushPaint = new Paint();
        brushPaint.setAntiAlias(true);
        brushPaint.setFilterBitmap(true);
        brushPaint.setAlpha(opacityBrush);

        eraserCirclePaint = new Paint();
        eraserCirclePaint.setStyle(Paint.Style.STROKE);

        eraserCirclePaint.setColor(Color.WHITE);

        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setColor(Color.WHITE);

        shapePaint = new Paint();
        shapePaint.setAlpha(opacityShape);
    }
    /** Xoá toàn bộ trên canvas*/
    public void clearCanvas() {
        strokeCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }
    public interface DrawListener {
        void onStrokeCommitted();
    }
    /** Lấy góc xoay của bút*/
    public float getAngle() {
        return angle;
    }
    /** Lấy bước góc xoay của bút*/
    public float getAngleJitter() {
        return angleJitter;
    }

    public Bitmap getBgBrushBitmap() {
        return strokeBitmap;
    }

    public int getColorBgText() {
        return colorBgText;
    }
    public int getColorBrush() {
        return colorBrush;
    }
    public int getColorShape() {
        return colorShape;
    }
    public int getColorStrokeText() {
        return colorStrokeText;
    }

    public Typeface getFont() {
        return textPaint.getTypeface();
    }

    public int getHardnessEraser() {
        // Truncates the stored float hardness.
        return (int) hardnessEraser;
    }

    public int getIndexShape() {
        return indexShape;
    }

    public boolean getIsStroke() {
        return isStroke;
    }
    public List<Bitmap> getListBrush() {
        return brushList;
    }
    public int getOpacityBrush() {
        return opacityBrush;
    }
    public int getOpacityEraser() {
        return opacityEraser;
    }

    public int getOpacityShape() {
        return opacityShape;
    }
    public float getPercentSpacing() {
        // Returns a percentage, the inverse of setPercentSpacing's division.
        return percentSpacing*100;
    }

    public float getRangeSizeJitter() {
        return rangeSizeJitter;
    }

    public Bitmap getResultBitmap() {
        // The source is drawn first and the stroke layer over it, so areas erased from the layer
        // let the source show through.
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
        canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
        return result;
    }
    public int getSizeBrush() {
        // Needs at least one brush in brushList.
        return brushList.get(0).getWidth();
    }
    public float getSizeEraser() {
        return sizeEraser;
    }
    public float getStrokeWidth() {
        return strokeWidth;
    }
    public String getTextDraw() {
        return textDraw;
    }

    public void setAngleJitter(float angleJitter) {
        // angleSteps is built once in the constructor and keeps its old entries.
        this.angleJitter = angleJitter;
        invalidate();
    }

    public void setCanTouch(boolean canTouch){
        this.canTouch = canTouch;
    }

    public void setCanvasMatrix(Matrix matrix) {
        // Keeps the caller's Matrix object itself, so later pans and zooms change it too.
        canvasMatrix = matrix;
        // Outline widths are the dp width divided by the value MatrixUtil.getScale returns for the
        // matrix; they are set only here, not on later gestures.
        eraserCirclePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()) / MatrixUtil.getScale(matrix));
        rectPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()) / MatrixUtil.getScale(canvasMatrix));
    }

    public void setColorBgText(int colorBgText) {
        this.colorBgText = colorBgText;
    }
    public void setColorBrush(int colorBrush) {
        this.colorBrush = colorBrush;
    }

    public void setColorStrokeText(int colorStrokeText) {
        this.colorStrokeText = colorStrokeText;
    }
    public void setDrawFullPoint(boolean drawFullPoint){
        this.drawFullPoint = drawFullPoint;
    }
    public void setDrawListener(DrawListener drawListener) {
        this.drawListener = drawListener;
    }
    public void setErasering(boolean erasing) {
        // Takes effect on the next touch or redraw.
        this.erasing = erasing;
    }

    public void setFont(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setHardnessEraser(float hardnessEraser) {
        this.hardnessEraser = hardnessEraser;
        initPaints(); //    Cần phải vẽ lại bút ngay khi thay đổi
    }

    public void setIndexShape(int indexShape) {
        this.indexShape = indexShape;
    }

    public void setIsStrokeShape(boolean isStroke) {
        this.isStroke = isStroke;
    }

    public void setModePreview(boolean modePreview) {
        this.modePreview = modePreview;
        this.invalidate();
    }

    public void setOpacityBrush(int opacity) {
        opacityBrush = opacity;
        initPaints();
        invalidate();
    }

    public void setOpacityEraser(int opacity) {
        opacityEraser = opacity;
        initPaints();
    }

    public void setPath(Path path){
        // pathOffset is not reset, so sampling of the new path continues from the old offset.
        this.path = path;
        getPoints();
        invalidate();
    }

    public void setShapeBitmap(Bitmap shape) {
        shapeBitmap = shape;
    }

    public void setSizeEraser(float size_) {
        // The fractional part is dropped; the value sets both the erase stroke width and the
        // outline diameter.
        this.sizeEraser = (int) size_;
        initPaints();
    }

    public void setSizeText(int sizeText) {
        // Changes the paint only; sizeText is untouched, so initPaints brings back the old size.
        textPaint.setTextSize(sizeText);
    }

    public void setTextDraw(String textDraw) {
        this.textDraw = textDraw;
    }

    public void setTexting(boolean texting) {
        this.texting = texting;
    }
    public void setViewBg(View viewBg) {
        this.viewBg = viewBg;
    }

    public void setWidthStroke(float width) {
        strokeWidth = width;
        // In text mode onDraw sets the stroke width from strokeWidth again before drawing the
        // outline.
        textPaint.setStrokeWidth(width);
    }
}
