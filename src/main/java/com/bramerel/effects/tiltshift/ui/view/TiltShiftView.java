package com.bramerel.effects.tiltshift.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.renderscript.RenderScript;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tilt-shift view: originalBitmap stays sharp inside the focus area and fades into blurredBitmap
 * outside it. The focus is a band (mode -1, linear) or a circle (mode -2, radial); one finger
 * moves it, two fingers resize it and turn the band. swapped marks that the two bitmaps have been
 * exchanged (the demo swap), so the sharp picture shows outside the focus.
 */
public class TiltShiftView extends View {
    public static final int MODE_LINEAR = -1;
    public static final int MODE_RADIAL = -2;

    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    public boolean swapped;
    /** 0..25 px; the fragment's slider gives progress * 25 / 100. */
    public int blurRadius = 10;
    /** The blur runs on the CPU, so no RenderScript context is created; it is only passed along. */
    public RenderScript renderScript;
    public int mode = MODE_LINEAR;

    public Bitmap centerIcon;
    public Bitmap edgeIcon;
    public Bitmap radiusIcon;

    /** Focus centre in bitmap pixels (the view is the bitmap's size). */
    public float focusX;
    public float focusY;
    /** Half height of the sharp band, or the radius of the sharp circle. */
    public float focusSize;
    /** Angle of the band in degrees. */
    public float focusAngle;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private float lastX, lastY, lastSpan, lastAngle;
    private int lastPointerCount;

    public TiltShiftView(Context context, Bitmap bitmap, int centerIconRes, int edgeIconRes, int radiusIconRes) {
        super(context);
        originalBitmap = bitmap;
        // renderScript is still null here, and blurRadius is 10.
        blurredBitmap = blur(bitmap, renderScript, blurRadius);
        centerIcon = BitmapFactory.decodeResource(getResources(), centerIconRes);
        edgeIcon = BitmapFactory.decodeResource(getResources(), edgeIconRes);
        radiusIcon = BitmapFactory.decodeResource(getResources(), radiusIconRes);
        focusX = bitmap.getWidth() / 2f;
        focusY = bitmap.getHeight() / 2f;
        // Example: 1200x900 gives a focus of 150 px.
        focusSize = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 6f;
        // DST_IN keeps the layer's pixels only where the mask is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /** -1 linear, -2 radial. */
    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /** The picture as shown, without the handles, at the bitmap's size. */
    public Bitmap getBitmapResult() {
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(result));
        return result;
    }

    /**
     * A copy of source blurred with the given radius (three box passes each way, close to a
     * Gaussian). A radius of 0 or less gives a plain copy.
     */
    public Bitmap blur(Bitmap source, RenderScript renderScript, int radius) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius <= 0) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // Two int arrays of the full image are held during the blur, 4 bytes per pixel each.
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal pass writes into buffer and the vertical pass writes back into
            // pixels, so each pass ends with the result in pixels. The vertical pass swaps length
            // and lines and steps by width.
            boxBlur(pixels, buffer, width, height, radius, 1, width);
            boxBlur(buffer, pixels, height, width, radius, width, 1);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box pass along lines of the given length: step is the distance between neighbours on a
     * line, lineStep the distance between lines. Edges repeat the border pixel.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        // Example: radius 10 gives a window of 21. The integer division truncates the average.
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // The first window is centred on pixel 0, with the border pixel repeated to its
                // left.
                int p = in[start + clamp(i, length) * step];
                // Alpha uses >>> because the top bit of a pixel is the sign bit.
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // The pixel is written before the window slides one step on.
                out[start + i * step] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : i >= length ? length - 1 : i;
    }

    /** blurredBitmap below, originalBitmap above it kept only inside the focus (DST_IN mask). */
    private void drawPicture(Canvas canvas) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        canvas.drawBitmap(blurredBitmap, 0, 0, bitmapPaint);
        // The layer keeps DST_IN from cutting into the blurred picture already drawn below.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        canvas.drawBitmap(originalBitmap, 0, 0, bitmapPaint);
        maskPaint.setShader(createMask());
        canvas.drawRect(0, 0, width, height, maskPaint);
        canvas.restoreToCount(layer);
    }

    /** Opaque within focusSize of the band or centre, fading out over the next focusSize. */
    private Shader createMask() {
        int opaque = 0xFF000000;
        int clear = 0;
        if (mode == MODE_RADIAL) {
            // The gradient runs out to 2 * focusSize, and the 0.5 stop keeps it opaque up to
            // focusSize. At least 1 is used, since RadialGradient rejects a radius of 0 or less.
            return new RadialGradient(focusX, focusY, Math.max(1f, focusSize * 2),
                    new int[]{opaque, opaque, clear}, new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        }
        double angle = Math.toRadians(focusAngle);
        // the band's normal
        float nx = (float) -Math.sin(angle) * focusSize * 2;
        float ny = (float) Math.cos(angle) * focusSize * 2;
        return new LinearGradient(focusX - nx, focusY - ny, focusX + nx, focusY + ny,
                new int[]{clear, opaque, opaque, clear}, new float[]{0f, 0.25f, 0.75f, 1f}, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored; the view is exactly the bitmap's size, so touch
        // coordinates are bitmap pixels.
        setMeasuredDimension(originalBitmap.getWidth(), originalBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPicture(canvas);
        drawIcon(canvas, centerIcon, focusX, focusY);
        if (mode == MODE_RADIAL) {
            // The radius handle sits to the right of the centre, not turned.
            drawIcon(canvas, radiusIcon, focusX + focusSize, focusY);
        } else {
            double angle = Math.toRadians(focusAngle);
            float nx = (float) -Math.sin(angle) * focusSize;
            float ny = (float) Math.cos(angle) * focusSize;
            // The handles mark both edges of the sharp band.
            drawIcon(canvas, edgeIcon, focusX - nx, focusY - ny);
            drawIcon(canvas, edgeIcon, focusX + nx, focusY + ny);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight() / 2f, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            // This is the centroid of all fingers, so a second finger does not jump the focus.
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        float span = 0, angle = 0;
        if (count > 1) {
            // Span and angle come from the first two fingers only.
            float dx = event.getX(1) - event.getX(0);
            float dy = event.getY(1) - event.getY(0);
            span = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        }
        // Changes apply only while the finger count is unchanged, so adding or lifting a finger
        // never jumps the focus.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            focusX += x - lastX;
            focusY += y - lastY;
            if (count > 1 && lastSpan > 0) {
                // The focus scales with the change in finger distance and never drops below 1 px.
                focusSize = Math.max(1f, focusSize * span / lastSpan);
                focusAngle += angle - lastAngle;
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        lastAngle = angle;
        // after a finger lifts, the next move starts afresh
        lastPointerCount = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? -1 : count;
        return true;
    }
}
