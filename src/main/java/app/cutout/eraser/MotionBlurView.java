package app.cutout.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the effect tab's blurs on the photo: mode 3 blurs the whole photo, 2 is a radial (zoom)
 * blur around the focus point, 1 a motion blur along the motion angle and 0 a focal blur that keeps
 * a soft-edged circle around the focus point sharp. Modes 0 to 2 lay the effect over the photo at
 * the fade alpha. The effect is worked out on a copy no larger than WORK_SIZE; getBitmap blends it
 * back over the full-size photo. The focus point follows touches, drawn with the target icon.
 */
public class MotionBlurView extends View {
    /**
     * Longest side of the working copy. For example, a 4000x3000 photo is worked at 1024x768,
     * while photos already within 1024 keep their own size.
     */
    public static final int WORK_SIZE = 1024;

    public Bitmap sourceBitmap;
    public Bitmap workBitmap;
    public Bitmap targetIcon;
    public Bitmap previewBitmap;
    public Matrix matrixSetup = new Matrix();
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public boolean dirty = true;

    public int modeView = 3;
    /** Whole-photo blur radius, 0 to 25, per 1000 px of the photo's longer side. */
    public float blur = 12.5f;
    /** Focal blur strength, 0 to 0.002 of the longer side (times ten). */
    public float blurFocal = 0.0005f;
    /** Sharp circle size, 1 to 300 (300 is half the shorter side). */
    public float sizeFocal = 75.0f;
    /** Share of the sharp circle, 0 to 100, that stays fully sharp before the soft edge. */
    public float hardness = 25.0f;
    /** Alpha, 0 to 255, of the effect laid over the photo in modes 0 to 2. */
    public float fadeFocal = 255.0f;
    /** Radial blur: the largest zoom step toward the focus point, 0 to 0.1. */
    public float valueBlurRadius = 0.05f;
    /** Motion blur strength, 0 to 1, as a share of getDistanceMotion(). */
    public float intensity = 0.25f;
    /** Motion length, 0 to 1, as a share of the photo's longer side. */
    public float distanceMotion = 0.25f;
    /** Motion direction in degrees. */
    public float angleMotion = 0.0f;
    /** Focus point in photo pixels. */
    public float centerX;
    public float centerY;

    public MotionBlurView(Context context, Bitmap source, int width, int height, int targetResId) {
        super(context);
        sourceBitmap = source;
        // The scale is capped at 1 so small photos are never enlarged. Math.max(1, ...) keeps a
        // very thin photo at least one pixel wide or high.
        float scale = Math.min(1.0f, WORK_SIZE / (float) Math.max(width, height));
        workBitmap = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        targetIcon = BitmapFactory.decodeResource(context.getResources(), targetResId);
        centerX = width / 2.0f;
        centerY = height / 2.0f;
    }

    public void setMatrixSetup(Matrix matrix) {
        matrixSetup.set(matrix);
        invalidate();
    }

    public synchronized void setModeView(int mode) {
        modeView = mode;
        updateEffect();
    }

    public synchronized void setBlur(float value) {
        blur = value;
        updateEffect();
    }

    public synchronized void setBlurFocal(float value) {
        blurFocal = value;
        updateEffect();
    }

    public synchronized void setSizeFocal(float value) {
        sizeFocal = value;
        updateEffect();
    }

    public synchronized void setHardness(float value) {
        hardness = value;
        updateEffect();
    }

    public synchronized void setFadeFocal(float value) {
        fadeFocal = value;
        updateEffect();
    }

    public synchronized void setValueBlurRadius(float value) {
        valueBlurRadius = value;
        updateEffect();
    }

    public synchronized void setAngleMotion(float value) {
        angleMotion = value;
        updateEffect();
    }

    /** The motion length in photo pixels. */
    public float getDistanceMotion() {
        // For example, 0.25 on a 4000 px long side gives 1000 px.
        return distanceMotion * Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());
    }

    /** Marks the preview stale after a field (intensity, distanceMotion) was set directly. */
    public void refresh() {
        updateEffect();
    }

    public void refreshMotion() {
        updateEffect();
    }

    public void updateEffect() {
        // The preview is only rebuilt in getPreviewBitmap, at the next draw. postInvalidate can be
        // called off the UI thread.
        dirty = true;
        postInvalidate();
    }

    /** The current effect on the full-size photo. */
    public synchronized Bitmap getBitmap() {
        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        // The effect is rendered at working size and scaled up, so the full-size result carries
        // only working-size blur detail.
        int[] effect = renderEffect();
        Bitmap effectSmall = Bitmap.createBitmap(effect, workBitmap.getWidth(), workBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap effectFull = Bitmap.createScaledBitmap(effectSmall, w, h, true);
        int[] src = new int[w * h];
        sourceBitmap.getPixels(src, 0, w, 0, 0, w, h);
        int[] fx = new int[w * h];
        effectFull.getPixels(fx, 0, w, 0, 0, w, h);
        // Scale 1 because the focus point is already in photo pixels and w, h are the photo's
        // size.
        compose(src, fx, w, h, 1.0f);
        return Bitmap.createBitmap(fx, w, h, Bitmap.Config.ARGB_8888);
    }

    public synchronized Bitmap getPreviewBitmap() {
        if (dirty || previewBitmap == null) {
            int w = workBitmap.getWidth();
            int h = workBitmap.getHeight();
            int[] fx = renderEffect();
            int[] src = new int[w * h];
            workBitmap.getPixels(src, 0, w, 0, 0, w, h);
            // The scale maps photo pixels (the focus point) onto working-copy pixels.
            compose(src, fx, w, h, w / (float) sourceBitmap.getWidth());
            previewBitmap = Bitmap.createBitmap(fx, w, h, Bitmap.Config.ARGB_8888);
            dirty = false;
        }
        return previewBitmap;
    }

    /** The blurred working copy for the current mode, before the fade and the focal mask. */
    public final int[] renderEffect() {
        int w = workBitmap.getWidth();
        int h = workBitmap.getHeight();
        int[] px = new int[w * h];
        workBitmap.getPixels(px, 0, w, 0, 0, w, h);
        int longSide = Math.max(w, h);
        // For example, a 4000 px wide photo with a 1024 px working copy gives 0.256.
        float scale = w / (float) sourceBitmap.getWidth();
        if (modeView == 3) {
            // For example, blur 12.5 on a 1024 px long side gives 12.8, which rounds to radius 13.
            boxBlur(px, w, h, Math.round(blur * longSide / 1000.0f));
        } else if (modeView == 0) {
            // For example, 0.0005 * 1024 * 10 = 5.12, which gives radius 5.
            boxBlur(px, w, h, Math.round(blurFocal * longSide * 10.0f));
        } else if (modeView == 1) {
            // The length is taken into working pixels. For example, 0.25 * (0.25 * 4000) * 0.256 =
            // 64 px.
            px = motionBlur(px, w, h, intensity * getDistanceMotion() * scale, angleMotion);
        } else if (modeView == 2) {
            // Only the centre is scaled; zoom is a share of distance, so it needs no scaling.
            px = radialBlur(px, w, h, centerX * scale, centerY * scale, valueBlurRadius);
        }
        return px;
    }

    /**
     * Lays effect over src into effect: at the fade alpha in modes 0 to 2, and in mode 0 only
     * outside the sharp circle, whose edge softens from the hardness share outward.
     */
    public final void compose(int[] src, int[] effect, int w, int h, float scale) {
        if (modeView == 3) {
            // The whole-photo blur replaces the photo outright, with no fade and no circle.
            return;
        }
        float fade = Math.max(0.0f, Math.min(255.0f, fadeFocal)) / 255.0f;
        // Radius from the shorter side of the arrays passed in, so preview and full size match.
        // For example, 75/300 * 768 / 2 = 96 px, and hardness 25 makes inner 24 px.
        float outer = sizeFocal / 300.0f * Math.min(w, h) / 2.0f;
        float inner = outer * Math.max(0.0f, Math.min(100.0f, hardness)) / 100.0f;
        float cx = centerX * scale;
        float cy = centerY * scale;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                float a = fade;
                if (modeView == 0) {
                    float d = (float) Math.hypot(x - cx, y - cy);
                    if (d <= inner) {
                        a = 0.0f;
                    } else if (d < outer) {
                        // Linear ramp from 0 at inner up to the fade at outer. It is only reached
                        // when inner < d < outer, so the divisor is never zero.
                        a *= (d - inner) / (outer - inner);
                    }
                }
                // t = 0 keeps src, t = 1 keeps the effect. The result overwrites the effect array.
                effect[i] = mix(src[i], effect[i], a);
            }
        }
    }

    public static int mix(int c0, int c1, float t) {
        // All four channels are blended, alpha included. >>> keeps the alpha byte from being
        // sign-extended.
        int a = Math.round(((c0 >>> 24) & 0xff) * (1 - t) + ((c1 >>> 24) & 0xff) * t);
        int r = Math.round(((c0 >> 16) & 0xff) * (1 - t) + ((c1 >> 16) & 0xff) * t);
        int g = Math.round(((c0 >> 8) & 0xff) * (1 - t) + ((c1 >> 8) & 0xff) * t);
        int b = Math.round((c0 & 0xff) * (1 - t) + (c1 & 0xff) * t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /** Two passes of a separable box blur of the given radius, close to a Gaussian. */
    public static void boxBlur(int[] px, int w, int h, int radius) {
        // A radius of 0 (for example, a small blur value) leaves the pixels unchanged.
        if (radius < 1) {
            return;
        }
        int[] tmp = new int[px.length];
        // Each pass blurs rows into tmp, then columns back into px, so px holds the result.
        for (int pass = 0; pass < 2; pass++) {
            boxPass(px, tmp, w, h, radius, 1, w);
            // Columns: n = h pixels w apart, lines one pixel apart.
            boxPass(tmp, px, h, w, radius, w, 1);
        }
    }

    /** Averages each line of n pixels (step apart; lines lineStep apart) over a 2r+1 window. */
    public static void boxPass(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
        int win = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int k = -r; k <= r; k++) {
                // Positions off the line clamp to its end pixels, so borders are padded with edge
                // colour and do not darken.
                int c = in[base + Math.max(0, Math.min(n - 1, k)) * step];
                sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
            }
            for (int i = 0; i < n; i++) {
                // Written before sliding, so out[i] is the window centred on i. Division
                // truncates. Sums stay at most 255 * win.
                out[base + i * step] = ((sa / win) << 24) | ((sr / win) << 16) | ((sg / win) << 8) | (sb / win);
                // Slide the window: drop pixel i - r and add i + r + 1, both clamped like the
                // first window.
                int cOut = in[base + Math.max(0, i - r) * step];
                int cIn = in[base + Math.min(n - 1, i + r + 1) * step];
                sa += (cIn >>> 24) - (cOut >>> 24);
                sr += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                sg += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                sb += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }

    /** Averages samples spread over length pixels along the angle, centred on each pixel. */
    public static int[] motionBlur(int[] px, int w, int h, float length, float angle) {
        // At most 41 samples. 64 px gives 41 samples 1.6 px apart. A length under 0.5 gives one
        // sample and no change.
        int samples = Math.min(41, Math.round(length) + 1);
        if (samples < 2) {
            return px;
        }
        double rad = Math.toRadians(angle);
        float dx = (float) Math.cos(rad) * length / (samples - 1);
        float dy = (float) Math.sin(rad) * length / (samples - 1);
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sa = 0, sr = 0, sg = 0, sb = 0;
                for (int k = 0; k < samples; k++) {
                    // t runs from -(samples - 1)/2 to +(samples - 1)/2, so the smear is centred on
                    // the pixel.
                    float t = k - (samples - 1) / 2.0f;
                    int sx = Math.max(0, Math.min(w - 1, Math.round(x + dx * t)));
                    int sy = Math.max(0, Math.min(h - 1, Math.round(y + dy * t)));
                    int c = px[sy * w + sx];
                    sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
                }
                out[y * w + x] = ((sa / samples) << 24) | ((sr / samples) << 16) | ((sg / samples) << 8) | (sb / samples);
            }
        }
        return out;
    }

    /** Averages samples on the way from each pixel toward (cx, cy), up to the zoom share. */
    public static int[] radialBlur(int[] px, int w, int h, float cx, float cy, float zoom) {
        int samples = 12;
        if (zoom <= 0.0f) {
            return px;
        }
        int[] out = new int[px.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sa = 0, sr = 0, sg = 0, sb = 0;
                for (int k = 0; k < samples; k++) {
                    // s falls from 1 (the pixel itself) to 1 - zoom. For example, with 0.05 the
                    // last sample lies at 95% of the distance from the centre.
                    float s = 1.0f - zoom * k / (samples - 1);
                    int sx = Math.max(0, Math.min(w - 1, Math.round(cx + (x - cx) * s)));
                    int sy = Math.max(0, Math.min(h - 1, Math.round(cy + (y - cy) * s)));
                    int c = px[sy * w + sx];
                    sa += c >>> 24; sr += (c >> 16) & 0xff; sg += (c >> 8) & 0xff; sb += c & 0xff;
                }
                out[y * w + x] = ((sa / samples) << 24) | ((sr / samples) << 16) | ((sg / samples) << 8) | (sb / samples);
            }
        }
        return out;
    }

    /** Photo-to-view matrix for the working copy. */
    public final Matrix drawMatrix() {
        Matrix m = new Matrix(matrixSetup);
        // Working pixels are scaled back up by photo/working width, so matrixSetup, which maps
        // photo pixels, still fits.
        float s = sourceBitmap.getWidth() / (float) workBitmap.getWidth();
        m.preScale(s, s);
        return m;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(getPreviewBitmap(), drawMatrix(), paint);
        // The target only shows where a focus point is used: focal and radial.
        if ((modeView == 0 || modeView == 2) && targetIcon != null) {
            float[] p = {centerX, centerY};
            matrixSetup.mapPoints(p);
            canvas.drawBitmap(targetIcon, p[0] - targetIcon.getWidth() / 2.0f, p[1] - targetIcon.getHeight() / 2.0f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Other modes leave touches to other views.
        if (modeView != 0 && modeView != 2) {
            return false;
        }
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted ignores the touch, but it is still consumed.
        if (matrixSetup.invert(inverse)) {
            float[] p = {event.getX(), event.getY()};
            inverse.mapPoints(p);
            // Held under the same lock as getBitmap and getPreviewBitmap, so a render never sees a
            // half-moved focus point. The point is clamped to the photo.
            synchronized (this) {
                centerX = Math.max(0, Math.min(sourceBitmap.getWidth(), p[0]));
                centerY = Math.max(0, Math.min(sourceBitmap.getHeight(), p[1]));
                updateEffect();
            }
        }
        return true;
    }
}
