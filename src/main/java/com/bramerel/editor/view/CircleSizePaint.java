/*
 * Draws a preview of a round brush: a filled circle whose radius is size and whose edge is blurred
 * according to hardness, shown over a gray background at the opacity set by alpha. Setters only
 * store a value and call invalidate; onDraw rebuilds the Paint through updatePaint each time, so
 * changes show on the next frame. Touch events return false, so the view does not consume touches.
 */
package com.bramerel.editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

import editor.main.attrs.Styleable;

public class CircleSizePaint extends View{
    public int alpha;
    public int color;
    public int hardness;
    public Paint paint;
    public int size;
    public boolean visible;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    /**
     * The color attribute is read only on API 29 and above; elsewhere color stays -1 and paint
     * stays null until the first onDraw.
     */
    public CircleSizePaint(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.color = -1;
        this.size = 50;
        this.hardness = 100;
        this.visible = true;
        this.alpha = 255;
        if (Build.VERSION.SDK_INT >= 29) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, Styleable.CIRCLE_SIZE_PAINT, 0, 0);
            this.color = obtainStyledAttributes.getColor(0, -1);
            updatePaint();
            obtainStyledAttributes.recycle();
        }
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
    }

    // Lower hardness gives a wider blur around the circle edge.
    public final void updatePaint() {
        // Blur radius is size × (100 − hardness) × 1.8 / 200: size 50 with hardness 60 gives 18.
        // Hardness 0 or below uses size × 1.8 / 2, which is 45 for size 50, the same as the
        // formula at 0. Hardness of 100 or more, or a size of 0 or less, clears the mask filter.
        this.paint = new Paint();
        this.paint.setColor(this.color);
        this.paint.setAlpha(255);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth((float) this.size);
        int hardness = this.hardness;
        if (hardness < 100 && this.size > 0) {
            if (hardness > 0) {
                float f = (((float) (this.size * (100 - this.hardness))) * 1.8f) / 200.0f;
                Paint paint2 = this.paint;
                int size = this.size;
                paint2.setMaskFilter(new BlurMaskFilter(f, BlurMaskFilter.Blur.NORMAL));
                return;
            }
            this.paint.setMaskFilter(new BlurMaskFilter((((float) this.size) * 1.8f) / 2.0f, BlurMaskFilter.Blur.NORMAL));
            return;
        }
        this.paint.setMaskFilter(null);
    }

    public void setHardness(int hardness) {
        this.hardness = hardness;
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        invalidate();
    }

    public void setShow(boolean visible) {
        this.visible = visible;
        invalidate();
    }

    public void setAlphaPaint(int alpha) {
        this.alpha = alpha;
        invalidate();
    }

    public int getAlphaPaint() {
        return this.alpha;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.visible) {
            updatePaint();
            // The bitmap is as large as the view, so this needs a laid-out view with nonzero width
            // and height; the circle is drawn into it first so the whole shape, blur included, is
            // faded at once by alpha when drawn.
            Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(createBitmap);
            Path path = new Path();
            // size is used as the radius, so the circle's diameter is twice size.
            path.addCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) this.size, Path.Direction.CW);
            canvas2.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas2.drawPath(path, this.paint);
            canvas.drawColor(getResources().getColor(R.color.gray_50));
            Paint paint2 = new Paint();
            paint2.setAlpha(this.alpha);
            canvas.drawBitmap(createBitmap, 0.0f, 0.0f, paint2);
        }
    }
}
