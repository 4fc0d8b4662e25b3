package photo.editor.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bramerel.editor.sticker.StickerData;
import com.bramerel.frame.collageFunction.textsticker.BaseData;

import app.ads2.MatrixUtil;
import app.editor.ui.sticker.StickerLayerListener;
import app.sticker.view.decorate.StickerItemView;

/**
 * One picture sticker on an editor surface: its bitmap is drawn through stickerData.matrix with
 * its own alpha, blur and colour. One finger moves it, two fingers scale and rotate it; the
 * corner handles delete (top left), flip (top right) and scale/rotate (bottom right) it, and a
 * double tap duplicates it. The sticker, overlay, background and free-crop tools use it. As a
 * StickerItemView it shares the sticker container with text stickers; a decorate listener is told
 * whenever its matrix changes.
 */
public class StickerEditor extends StickerItemView {

    /** Told when the sticker is selected, deselected (also when deleted) or duplicated. */
    public interface StickerViewListener {
        void onStickerDuplicated(Bitmap bitmap, Matrix matrix);

        void onStickerDeselected(StickerEditor sticker);

        void onStickerSelected(StickerEditor sticker);
    }

    /** Told when the sticker is closed with its delete handle. */
    public interface StickerEditModeListener {
        void onStickerClosed(StickerEditor sticker);
    }

    /** Marker for the host that owns the sticker's edits. */
    public interface OnEditListener {
    }

    public final StickerData stickerData;
    /** The same data as stickerData; the erasers and the skew view reach the matrix through it. */
    public final StickerData transform;
    /** The picture as given (or as last replaced); colour "none" and the effect tool start here. */
    public Bitmap originalBitmap;
    public Bitmap colorBitmap;
    /** What is drawn: the colour layer (or the original) with the blur applied. */
    public Bitmap savedBitmap;
    public Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public int blurSticker = 0;

    /** Frame and handles are drawn only while this is set (a touch on the sticker sets it). */
    public boolean interactive = true;
    /** Frame and handles are drawn only in edit mode. */
    public boolean editMode = true;
    /** In preview mode the sticker is drawn bare, without frame or handles. */
    public boolean preMode = false;
    /** A sticker that is not selectable ignores touches. */
    public boolean selectable = true;
    /** While a tool works on the sticker, touches are off. */
    public boolean touchEnabled = true;
    public boolean viewSelected = false;

    public float rotation = 0.0f;
    public float translationX = 0.0f;
    public float translationY = 0.0f;
    public int flipMode = 0;
    public int flipModeY = 0;

    public float[] src2;
    public float[] dst2;

    public Bitmap flipIcon;
    public String name;
    public String path;

    public StickerViewListener stickerViewListener;
    public StickerEditModeListener editModeListener;
    public OnEditListener uiListener;
    public StickerLayerListener textAndStickerSelectedListener;

    public Matrix inverse = new Matrix();
    public float[] point = new float[2];

    // 0 none, 1 move, 2 pinch, 3 scale handle
    public int touchMode = 0;
    public long lastTapTime = 0;

    public StickerEditor(Context context, Bitmap bitmap, Bitmap colorBitmap, Bitmap deleteIcon, Bitmap zoomIcon,
                         String name, String path, int closeRes, int scaleRes) {
        this(context, bitmap, colorBitmap, deleteIcon, zoomIcon, name, path, closeRes, scaleRes, 0);
    }

    public StickerEditor(Context context, Bitmap bitmap, Bitmap colorBitmap, Bitmap deleteIcon, Bitmap zoomIcon,
                         String name, String path, int closeRes, int scaleRes, int flipRes) {
        super(context);
        this.name = name;
        this.path = path;
        // The data is keyed by path when there is one, otherwise by name.
        this.stickerData = new StickerData(path != null ? path : name);
        // This is the same object, so an edit made through either field is seen through both.
        this.transform = this.stickerData;
        this.originalBitmap = bitmap;
        this.colorBitmap = colorBitmap;
        this.deleteIcon = deleteIcon != null ? deleteIcon : decode(closeRes);
        this.zoomIcon = zoomIcon != null ? zoomIcon : decode(scaleRes);
        // With the nine-argument constructor flipRes is 0, so flipIcon is null and the top-right
        // corner takes no taps.
        this.flipIcon = decode(flipRes);
        // blurSticker is 0 here, so savedBitmap starts as the colour layer or the original. If
        // both are null, drawing and touches are skipped.
        rebuild();
    }

    private Bitmap decode(int res) {
        return res != 0 ? BitmapFactory.decodeResource(getResources(), res) : null;
    }

    public static Bitmap tintBitmap(Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source alpha and replaces every colour, giving the sticker's shape in
        // one solid colour. The result is always ARGB_8888.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /** Box blur of the given radius on every channel (two passes, horizontal then vertical). */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // Two int arrays of w*h each; a 1000x1000 sticker takes about 4 MB per array.
        int[] src = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        boxPass(src, tmp, w, h, radius, true);
        boxPass(tmp, src, w, h, radius, false);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(src, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped to the line, so edge pixels average fewer neighbours. With
                // r = 2 at i = 0, k runs 0..2 and n = 3. Cost per pixel grows with r.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // Unsigned shift, because alpha of 128 or more sets the sign bit of c.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Each average is at most 255, so the channels cannot spill into each other when
                // packed.
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    /** Rebuilds the drawn bitmap from the colour layer (or the original) and the blur. */
    public void rebuild() {
        Bitmap base = colorBitmap != null ? colorBitmap : originalBitmap;
        // The blur is always rebuilt from the unblurred base, so changing the radius never stacks
        // blurs.
        savedBitmap = blurSticker > 0 && base != null ? blurBitmap(base, blurSticker) : base;
        invalidate();
    }

    public Bitmap getSavedStickerBitmap() {
        return savedBitmap;
    }

    public StickerData getStickerData() {
        return stickerData;
    }

    @Override
    public BaseData getData() {
        return stickerData;
    }

    @Override
    public void getContentBounds(RectF out) {
        // These bounds are before the matrix, so they are in the sticker's own coordinates.
        out.set(stickerData.posX, stickerData.posY, stickerData.posX + savedBitmap.getWidth(), stickerData.posY + savedBitmap.getHeight());
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.drawBitmap(savedBitmap, stickerData.posX, stickerData.posY, bitmapPaint);
    }

    /** Tells the decorate listener that the sticker's matrix was changed here. */
    private void matrixChanged() {
        if (decorateListener != null) decorateListener.onDecorateTouchUp(stickerData);
        invalidate();
    }

    public void setMatix(Matrix matrix) {
        stickerData.matrix.set(matrix);
        matrixChanged();
    }

    /** A copy of the sticker's matrix. */
    public Matrix getStickerMatrix() {
        // A copy, so changing it does not move the sticker.
        return new Matrix(stickerData.matrix);
    }

    /** The sticker's own matrix; changes to it move the sticker on the next draw. */
    public Matrix getCanvasMatrix() {
        return stickerData.matrix;
    }

    public float getScale() {
        return MatrixUtil.getScale(stickerData.matrix);
    }

    public void setViewSelected(boolean selected) {
        this.viewSelected = selected;
        invalidate();
    }

    public int getBitmapAlpha() {
        return bitmapPaint.getAlpha();
    }

    public void setBitmapAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidate();
    }

    public int getBlurSticker() {
        return blurSticker;
    }

    /** Blur radius in pixels, 0 to 25. */
    public void setBlurSticker(int blur) {
        // Example: 40 becomes 25 and -3 becomes 0.
        blurSticker = Math.max(0, Math.min(25, blur));
        rebuild();
    }

    public void setSizeBlur(int size) {
        setBlurSticker(size);
    }

    /** A new colour layer; null shows the original again. */
    public void setColorBitmap(Bitmap bitmap) {
        colorBitmap = bitmap;
        rebuild();
    }

    /** Replaces the picture (an effect result or an erased copy); the colour layer is dropped. */
    public void setBitmapSticker(Bitmap bitmap) {
        originalBitmap = bitmap;
        colorBitmap = null;
        rebuild();
    }

    /**
     * Replaces the picture after an eraser or skew edit, which also ends any pending warp. Those
     * edits start from the drawn picture, which already carries the blur, so the blur is not
     * applied a second time.
     */
    public void setStickerSource(Bitmap bitmap) {
        src2 = null;
        dst2 = null;
        // blurSticker is cleared before setBitmapSticker, so the rebuild it triggers does not blur
        // again.
        blurSticker = 0;
        setBitmapSticker(bitmap);
    }

    /** The warp's source corners; before any warp, the picture's own rectangle (what skew's reset goes back to). */
    public float[] getSrc2() {
        int w = savedBitmap.getWidth(), h = savedBitmap.getHeight();
        // The corner order is top left, top right, bottom right, bottom left, the same as
        // stickerCorners().
        return src2 != null ? src2 : new float[]{0, 0, w, 0, w, h, 0, h};
    }

    public void setSrc2(float[] src) {
        this.src2 = src;
    }

    public void setDst2(float[] dst) {
        this.dst2 = dst;
    }

    /** Ends the skew edit (its result is already the sticker's source; its matrix was moved). */
    public void refresh() {
        src2 = null;
        dst2 = null;
        matrixChanged();
    }

    private float[] center() {
        // This is the picture's centre mapped to the screen. flip, rotate and pinch pivot here, so
        // the sticker turns in place.
        float[] c = {stickerData.posX + savedBitmap.getWidth() / 2.0f, stickerData.posY + savedBitmap.getHeight() / 2.0f};
        stickerData.matrix.mapPoints(c);
        return c;
    }

    public void flip(float sx, float sy) {
        float[] c = center();
        stickerData.matrix.postScale(sx, sy, c[0], c[1]);
        // Each negative factor toggles its flag between 0 and 1. flip(-1, 1) twice restores both
        // the matrix and flipMode.
        if (sx < 0) flipMode = flipMode == 0 ? 1 : 0;
        if (sy < 0) flipModeY = flipModeY == 0 ? 1 : 0;
        matrixChanged();
    }

    public void rotate(float degrees) {
        float[] c = center();
        stickerData.matrix.postRotate(degrees, c[0], c[1]);
        // rotation is a running total, never wrapped to 360.
        rotation += degrees;
        matrixChanged();
    }

    public void setUiListener(OnEditListener listener) {
        this.uiListener = listener;
    }

    public void setStickerViewEditModeListener(StickerViewListener listener) {
        this.stickerViewListener = listener;
    }

    public void setStickerViewEditModeListener(StickerEditModeListener listener) {
        this.editModeListener = listener;
    }

    public void setTextAndStickerSelectedListner(StickerLayerListener listener) {
        this.textAndStickerSelectedListener = listener;
    }

    /** Corners of the picture on screen: top left, top right, bottom right, bottom left. */
    private float[] stickerCorners() {
        float x = stickerData.posX;
        float y = stickerData.posY;
        float[] pts = {x, y, x + savedBitmap.getWidth(), y, x + savedBitmap.getWidth(), y + savedBitmap.getHeight(),
                x, y + savedBitmap.getHeight()};
        stickerData.matrix.mapPoints(pts);
        return pts;
    }

    private boolean showsHandles() {
        return viewSelected && interactive && editMode && !preMode;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing a recycled bitmap throws, so such a sticker is simply not drawn.
        if (savedBitmap == null || savedBitmap.isRecycled()) return;
        canvas.save();
        canvas.concat(stickerData.matrix);
        drawContent(canvas);
        // The canvas is restored before the frame is drawn, because the corners are already mapped
        // to screen and the handles stay unscaled.
        canvas.restore();
        if (showsHandles()) {
            float[] p = stickerCorners();
            for (int i = 0; i < 4; i++) {
                // (i + 1) % 4 joins the last corner back to the first, closing the frame.
                int j = (i + 1) % 4;
                canvas.drawLine(p[i * 2], p[i * 2 + 1], p[j * 2], p[j * 2 + 1], framePaint);
            }
            // These handle positions must match the hit tests in ACTION_DOWN.
            drawIcon(canvas, deleteIcon, p[0], p[1]);
            drawIcon(canvas, flipIcon, p[2], p[3]);
            drawIcon(canvas, zoomIcon, p[4], p[5]);
        }
    }

    private boolean nearHandle(Bitmap icon, float hx, float hy, float x, float y) {
        // A null icon never hits. The hit area is 1.5 times handleRadius.
        return icon != null && Math.hypot(x - hx, y - hy) <= handleRadius * 1.5f;
    }

    private boolean inside(float x, float y) {
        // A matrix that cannot be inverted, for example one scaled to 0, counts as a miss.
        if (!stickerData.matrix.invert(inverse)) return false;
        point[0] = x;
        point[1] = y;
        // inverse and point are reused fields, so no objects are made per touch.
        inverse.mapPoints(point);
        return point[0] >= stickerData.posX && point[1] >= stickerData.posY
                && point[0] <= stickerData.posX + savedBitmap.getWidth() && point[1] <= stickerData.posY + savedBitmap.getHeight();
    }

    private void deselect() {
        if (viewSelected) {
            setViewSelected(false);
            if (stickerViewListener != null) stickerViewListener.onStickerDeselected(this);
        }
    }

    private void close() {
        // Deselect runs first, so onStickerDeselected reaches the listener before onStickerClosed.
        deselect();
        if (editModeListener != null) editModeListener.onStickerClosed(this);
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    private static float angleOf(MotionEvent e) {
        // Only pointers 0 and 1 are used, so the event must carry at least two.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    private static float distanceOf(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means this view gets no further events of that gesture.
        if (!touchEnabled || !selectable || savedBitmap == null) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = stickerCorners();
                // Handles are tested before the body and in this order. On a sticker small enough
                // for corners to overlap, delete wins. A handle still hits when it lies outside
                // the picture.
                if (showsHandles() && nearHandle(deleteIcon, p[0], p[1], x, y)) {
                    close();
                    touchMode = 0;
                    return true;
                }
                if (showsHandles() && nearHandle(flipIcon, p[2], p[3], x, y)) {
                    flip(-1.0f, 1.0f);
                    touchMode = 0;
                    return true;
                }
                if (showsHandles() && nearHandle(zoomIcon, p[4], p[5], x, y)) {
                    touchMode = 3;
                } else if (inside(x, y)) {
                    touchMode = 1;
                    long now = event.getEventTime();
                    // A duplicate needs the sticker already selected and a down within 300 ms of
                    // the previous one. The first tap only selects.
                    if (viewSelected && now - lastTapTime < 300 && stickerViewListener != null) {
                        stickerViewListener.onStickerDuplicated(Bitmap.createBitmap(savedBitmap), getStickerMatrix());
                    }
                    // The time updates even after a duplicate, so three quick taps duplicate
                    // twice.
                    lastTapTime = now;
                } else {
                    deselect();
                    // false lets the touch reach the views beneath, such as other stickers.
                    return false;
                }
                interactive = true;
                setViewSelected(true);
                if (stickerViewListener != null) stickerViewListener.onStickerSelected(this);
                if (textAndStickerSelectedListener != null) {
                    // When present, the layer listener does the reordering. Otherwise the view
                    // moves to the top of its own parent.
                    textAndStickerSelectedListener.bringStickerToFront(this);
                } else {
                    bringToFront();
                }
                lastX = x;
                lastY = y;
                float[] c = center();
                // Distance and angle from the centre seed the scale-handle drag (mode 3).
                lastDistance = (float) Math.hypot(x - c[0], y - c[1]);
                lastAngle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch, even in the middle of a move. A third
                // finger resets nothing.
                if (event.getPointerCount() == 2) {
                    touchMode = 2;
                    lastDistance = distanceOf(event);
                    lastAngle = angleOf(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    stickerData.matrix.postTranslate(x - lastX, y - lastY);
                    translationX += x - lastX;
                    translationY += y - lastY;
                    lastX = x;
                    lastY = y;
                } else if (touchMode == 2 && event.getPointerCount() >= 2) {
                    float d = distanceOf(event);
                    float a = angleOf(event);
                    float[] c = center();
                    // The guard avoids dividing by 0 when the fingers start on one spot. Example:
                    // going from 100 to 150 pixels apart scales by 1.5.
                    if (lastDistance > 0) stickerData.matrix.postScale(d / lastDistance, d / lastDistance, c[0], c[1]);
                    // When atan2 wraps past ±180 the delta is about ±360. The matrix is unchanged
                    // by a full turn, but rotation jumps by 360.
                    stickerData.matrix.postRotate(a - lastAngle, c[0], c[1]);
                    rotation += a - lastAngle;
                    lastDistance = d;
                    lastAngle = a;
                } else if (touchMode == 3) {
                    float[] c = center();
                    float d = (float) Math.hypot(x - c[0], y - c[1]);
                    float a = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0]));
                    if (lastDistance > 0) stickerData.matrix.postScale(d / lastDistance, d / lastDistance, c[0], c[1]);
                    stickerData.matrix.postRotate(a - lastAngle, c[0], c[1]);
                    rotation += a - lastAngle;
                    lastDistance = d;
                    lastAngle = a;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture. The remaining finger moves nothing until
                // a new down.
                if (touchMode != 0) matrixChanged();
                touchMode = 0;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The decorate listener is told once per gesture. Moves only invalidate.
                if (touchMode != 0) matrixChanged();
                touchMode = 0;
                return true;
            default:
                return true;
        }
    }
}
