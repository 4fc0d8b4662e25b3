package app.cutout.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import app.drawing.tools.TouchMatrixView;

/**
 * Border preview: the photo framed by an outer border of colorOutter and, inside the photo's edge,
 * an inner border of colorInner. Mode -1 makes the shared slider set the corner radius, mode -2
 * the inner border's opacity. Sizes and the slider value are 0 to 100 of the photo's shorter side.
 */
public class PhotoPreviewView extends TouchMatrixView {

    public Bitmap bitmapOrigin;
    /**
     * outter, inner and radius are 0 to 100; opacity is 0 to 100 percent.
     */
    public int outter = 0;
    public int inner = 0;
    public int radius = 0;
    public int opacity = 100;
    public int colorOutter = Color.RED;
    public int colorInner = Color.WHITE;
    public int mode = -1;

    public PhotoPreviewView(Context context, Bitmap bitmap) {
        super(context, bitmap);
        bitmapOrigin = bitmap;
        // The framed bitmap is built at once, so the first draw already shows the borders.
        setBitmapOrigin(getBitmapFinal());
    }

    public void setOutter(int outter) {
        this.outter = outter;
        setBitmapOrigin(getBitmapFinal());
    }

    public void setInner(int inner) {
        this.inner = inner;
        setBitmapOrigin(getBitmapFinal());
    }

    /**
     * The slider value goes to the radius in mode -1 and to the inner border's opacity in mode -2.
     */
    public void setRadius(int value) {
        if (mode == -2) {
            opacity = value;
        } else {
            radius = value;
        }
        setBitmapOrigin(getBitmapFinal());
    }

    public void setColorOutter(int colorOutter) {
        this.colorOutter = colorOutter;
        setBitmapOrigin(getBitmapFinal());
    }

    public void setColorInner(int colorInner) {
        this.colorInner = colorInner;
        setBitmapOrigin(getBitmapFinal());
    }

    public void setMode(int mode) {
        // Only chooses which field the next setRadius changes; nothing is redrawn.
        this.mode = mode;
    }

    /**
     * Draws the framed photo at the photo's own size: the outer colour fills the whole bitmap, the
     * photo is inset by the outer size with rounded corners, and the inner border runs along the
     * inside of the photo's edge.
     */
    public Bitmap getBitmapFinal() {
        int width = bitmapOrigin.getWidth();
        int height = bitmapOrigin.getHeight();
        float side = Math.min(width, height);
        // Border sizes reach a quarter of the shorter side and the radius half of it. For example,
        // on 800 px, 100 gives 200 px and 400 px.
        float outterPx = side / 4.0f * outter / 100.0f;
        float innerPx = side / 4.0f * inner / 100.0f;
        float radiusPx = side / 2.0f * radius / 100.0f;

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // With outter 0, photoRect covers the whole bitmap, so no fill is needed.
        if (outter > 0) {
            canvas.drawColor(colorOutter);
        }

        RectF photoRect = new RectF(outterPx, outterPx, width - outterPx, height - outterPx);
        Matrix shaderMatrix = new Matrix();
        // FILL stretches the photo into the inset rect. Equal insets on unequal sides change its
        // aspect slightly.
        shaderMatrix.setRectToRect(new RectF(0, 0, width, height), photoRect, Matrix.ScaleToFit.FILL);
        BitmapShader shader = new BitmapShader(bitmapOrigin, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        photoPaint.setShader(shader);
        canvas.drawRoundRect(photoRect, radiusPx, radiusPx, photoPaint);

        if (inner > 0) {
            Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            innerPaint.setStyle(Paint.Style.STROKE);
            innerPaint.setStrokeWidth(innerPx);
            innerPaint.setColor(colorInner);
            // Integer arithmetic: 50 gives 127.
            innerPaint.setAlpha(255 * opacity / 100);
            RectF innerRect = new RectF(photoRect);
            // A stroke is centred on its path, so insetting by half its width keeps it inside the
            // photo. The corner radius shrinks by the same half so it follows the corner.
            innerRect.inset(innerPx / 2.0f, innerPx / 2.0f);
            float innerRadius = Math.max(0.0f, radiusPx - innerPx / 2.0f);
            canvas.drawRoundRect(innerRect, innerRadius, innerRadius, innerPaint);
        }
        return result;
    }
}
