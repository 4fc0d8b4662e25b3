/*
 * Subclasses supply the data, the untransformed content rectangle and the drawing of the content,
 * and this class does the rest in view coordinates. onDraw concatenates the data's matrix, draws
 * the content, then draws the frame and handles at the four corners that mapCorners computes.
 * onTouchEvent tests those corners for handles and uses contains for the body, picks a gesture
 * mode and posts translate, scale and rotate steps onto the Matrix returned by
 * getData().getMatrix(), redrawing after each one. The corners, contentBounds and the last* fields
 * are shared scratch state, so centerX and centerY are only valid right after mapCorners has run.
 */
package app.sticker.view.decorate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.frame.collageFunction.textsticker.BaseData;

import app.ads2.sticker.text.StickerEventListener;

/**
 * A sticker laid over the photo. It fills its container and draws its content through the data's
 * matrix. Touching the content selects it and drags it; two fingers or the zoom handle (bottom
 * right) scale and rotate it; the delete handle (top left) removes it; the edit handle (top right)
 * and a double tap report onStickerDoubleTap.
 */
public abstract class StickerItemView extends View {

    /**
     * Called once per finished gesture, on ACTION_UP or ACTION_CANCEL, with the data as it stands
     * after the gesture.
     */
    public interface DecorateListener {
        void onDecorateTouchUp(BaseData data);
    }

    /**
     * Any accepted ACTION_DOWN sets this, so dragging an unselected sticker also selects it;
     * handles are drawn and hit-tested only while it is true.
     */
    public boolean active = false;
    /**
     * Starts true, so the view ignores touches and draws no frame until a caller turns preview
     * off.
     */
    public boolean preview = true;
    public Bitmap deleteIcon, zoomIcon, editIcon;
    public StickerEventListener stickerListener;
    public DecorateListener decorateListener;

    public final RectF contentBounds = new RectF();
    /**
     * Four points in the order top-left, top-right, bottom-right, bottom-left, as x,y pairs in
     * view coordinates after mapCorners.
     */
    public final float[] corners = new float[8];
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Path framePath = new Path();
    public final GestureDetector gestureDetector;
    /**
     * Both are converted from dp to pixels; on a density of 2 the padding is 16 px and the handle
     * radius 32 px.
     */
    public final float padding, handleRadius;

    // 0 none, 1 drag, 2 handle scale/rotate, 3 two-finger scale/rotate
    public int mode = 0;
    /**
     * Reference values from the previous event; scale and rotate steps are ratios and differences
     * against lastDistance and lastAngle.
     */
    public float lastX, lastY, lastDistance, lastAngle;

    public StickerItemView(Context context) {
        super(context);
        padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, getResources().getDisplayMetrics());
        handleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, getResources().getDisplayMetrics());
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics()));
        // Only events of an accepted gesture reach this detector, so a double tap is seen only on
        // the sticker's body or its zoom handle.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (stickerListener != null) {
                    stickerListener.onStickerDoubleTap(StickerItemView.this);
                }
                return true;
            }
        });
    }

    /**
     * Can be null: onDraw and onTouchEvent check for that, but mapCorners and contains call
     * getMatrix on it directly.
     */
    public abstract BaseData getData();

    /**
     * The content rectangle before the data's matrix is applied.
     */
    public abstract void getContentBounds(RectF out);

    /**
     * Called with the data's matrix already on the canvas, so it draws in the same unscaled space
     * that getContentBounds describes.
     */
    public abstract void drawContent(Canvas canvas);

    public void setMatrix(Matrix matrix) {
        getData().setMatrix(matrix);
    }

    public boolean isDecorateViewSelected() {
        return active;
    }

    public void setDecorateViewSelected(boolean selected) {
        active = selected;
    }

    public void setOnDecorateViewTouchUp(DecorateListener listener) {
        decorateListener = listener;
    }

    /**
     * Pads the content rectangle on every side and maps its corners through the matrix. With
     * bounds 0,0,100,50, a padding of 16 and an identity matrix, the corners become (-16,-16),
     * (116,-16), (116,66) and (-16,66).
     */
    public final void mapCorners() {
        getContentBounds(contentBounds);
        contentBounds.inset(-padding, -padding);
        corners[0] = contentBounds.left;
        corners[1] = contentBounds.top;
        corners[2] = contentBounds.right;
        corners[3] = contentBounds.top;
        corners[4] = contentBounds.right;
        corners[5] = contentBounds.bottom;
        corners[6] = contentBounds.left;
        corners[7] = contentBounds.bottom;
        getData().getMatrix().mapPoints(corners);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        BaseData data = getData();
        if (data == null || data.getMatrix() == null) {
            return;
        }
        // The save and restore keep the matrix away from the frame and icons, so the handles stay
        // the same size however far the sticker is zoomed.
        canvas.save();
        canvas.concat(data.getMatrix());
        drawContent(canvas);
        canvas.restore();
        if (active && !preview) {
            mapCorners();
            framePath.reset();
            framePath.moveTo(corners[0], corners[1]);
            framePath.lineTo(corners[2], corners[3]);
            framePath.lineTo(corners[4], corners[5]);
            framePath.lineTo(corners[6], corners[7]);
            framePath.close();
            canvas.drawPath(framePath, framePaint);
            drawIcon(canvas, deleteIcon, corners[0], corners[1]);
            drawIcon(canvas, editIcon, corners[2], corners[3]);
            drawIcon(canvas, zoomIcon, corners[4], corners[5]);
        }
    }

    /**
     * Draws the icon scaled into a square of side 2 * handleRadius centred on the corner; a null
     * or recycled bitmap draws nothing.
     */
    public final void drawIcon(Canvas canvas, Bitmap icon, float cx, float cy) {
        if (icon == null || icon.isRecycled()) {
            return;
        }
        RectF dst = new RectF(cx - handleRadius, cy - handleRadius, cx + handleRadius, cy + handleRadius);
        canvas.drawBitmap(icon, null, dst, iconPaint);
    }

    /**
     * Compares squared distances, so no square root is needed; the factor 1.6 widens the hit
     * radius to about 1.26 * handleRadius, about 40 px for a 32 px radius.
     */
    public final boolean near(float x, float y, float cx, float cy) {
        float dx = x - cx;
        float dy = y - cy;
        return dx * dx + dy * dy <= handleRadius * handleRadius * 1.6f;
    }

    /**
     * Maps the touch back into content space with the inverse matrix, so the test fits a rotated
     * or scaled sticker exactly; a matrix that cannot be inverted, such as one scaled to zero,
     * never hits. It overwrites contentBounds.
     */
    public final boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!getData().getMatrix().invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        getContentBounds(contentBounds);
        contentBounds.inset(-padding, -padding);
        return contentBounds.contains(point[0], point[1]);
    }

    /**
     * The midpoint of the top-left to bottom-right diagonal is the centre, because an affine
     * matrix turns the rectangle into a parallelogram whose diagonals bisect each other.
     */
    public final float centerX() {
        return (corners[0] + corners[4]) / 2f;
    }

    public final float centerY() {
        return (corners[1] + corners[5]) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go on to the views below.
        if (preview || getData() == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Matrix matrix = getData().getMatrix();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapCorners();
                // Handles are tested before the body, delete first, so a handle that overlaps the
                // content wins; removing the view ends the gesture without reaching any listener.
                if (active && deleteIcon != null && near(x, y, corners[0], corners[1])) {
                    active = false;
                    ViewGroup parent = (ViewGroup) getParent();
                    if (parent != null) {
                        parent.removeView(this);
                    }
                    return true;
                }
                // The edit handle only reports a double tap; mode 0 makes the following moves do
                // nothing.
                if (active && editIcon != null && near(x, y, corners[2], corners[3])) {
                    if (stickerListener != null) {
                        stickerListener.onStickerDoubleTap(this);
                    }
                    mode = 0;
                    return true;
                }
                // The zoom handle starts from the current distance and angle of the finger to the
                // sticker's centre.
                if (active && near(x, y, corners[4], corners[5])) {
                    mode = 2;
                    lastDistance = distance(x, y, centerX(), centerY());
                    lastAngle = angle(x, y, centerX(), centerY());
                } else if (contains(x, y)) {
                    mode = 1;
                } else {
                    // Returning false on a down means this view gets no further events of the
                    // gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                active = true;
                gestureDetector.onTouchEvent(event);
                if (stickerListener != null) {
                    stickerListener.onStickerDown(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The first two pointers become the baseline; the angle is that of pointer 1
                // around pointer 0.
                if (event.getPointerCount() >= 2) {
                    mode = 3;
                    lastDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    lastAngle = angle(event.getX(1), event.getY(1), event.getX(0), event.getY(0));
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                gestureDetector.onTouchEvent(event);
                // Translates by the movement since the last event; lastX 100 and x 112 move the
                // sticker 12 px right.
                if (mode == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == 2) {
                    // The centre is recomputed on every move because the previous step changed the
                    // matrix. A distance going from 100 to 120 scales by 1.2, and an angle going
                    // from 30 to 45 rotates 15 degrees.
                    mapCorners();
                    float cx = centerX();
                    float cy = centerY();
                    float dist = distance(x, y, cx, cy);
                    float ang = angle(x, y, cx, cy);
                    // Skips scaling on a zero distance, which would divide by zero or collapse the
                    // matrix.
                    if (lastDistance > 0f && dist > 0f) {
                        matrix.postScale(dist / lastDistance, dist / lastDistance, cx, cy);
                    }
                    // Crossing the atan2 seam, 179 to -179 gives -358 degrees, which is the same
                    // turn as +2.
                    matrix.postRotate(ang - lastAngle, cx, cy);
                    lastDistance = dist;
                    lastAngle = ang;
                } else if (mode == 3 && event.getPointerCount() >= 2) {
                    float x0 = event.getX(0), y0 = event.getY(0), x1 = event.getX(1), y1 = event.getY(1);
                    float dist = distance(x0, y0, x1, y1);
                    float ang = angle(x1, y1, x0, y0);
                    float mx = (x0 + x1) / 2f;
                    float my = (y0 + y1) / 2f;
                    if (lastDistance > 0f && dist > 0f) {
                        matrix.postScale(dist / lastDistance, dist / lastDistance, mx, my);
                    }
                    matrix.postRotate(ang - lastAngle, mx, my);
                    lastDistance = dist;
                    lastAngle = ang;
                } else {
                    return true;
                }
                if (stickerListener != null) {
                    stickerListener.onStickerMove(this);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger drags again from where it is.
                mode = 1;
                // Picks the first pointer that is not lifting: lifting index 0 keeps index 1,
                // otherwise index 0. lastDistance and lastAngle stay stale until the next
                // ACTION_POINTER_DOWN resets them.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                gestureDetector.onTouchEvent(event);
                // Resetting the mode makes stray moves after the gesture do nothing; onDataChanged
                // is sent only through stickerListener.
                mode = 0;
                if (stickerListener != null) {
                    stickerListener.onStickerUp(this);
                    stickerListener.onDataChanged(getData());
                }
                if (decorateListener != null) {
                    decorateListener.onDecorateTouchUp(getData());
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Euclidean distance between the two points.
     */
    public static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x0 - x1, y0 - y1);
    }

    /**
     * Angle in degrees of (x, y) around (cx, cy), in -180..180; with screen y pointing down, a
     * positive change turns clockwise.
     */
    public static float angle(float x, float y, float cx, float cy) {
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }
}
