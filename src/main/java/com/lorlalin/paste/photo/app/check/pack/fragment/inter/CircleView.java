/*
 * Draws a filled, anti-aliased circle in its current color, as large as fits inside the padded
 * area and centered there. setCircleColor stores a new color and asks for a redraw, and onDraw
 * copies that color into the one shared Paint on every pass.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.inter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    public int circleColor = Color.RED;

    public Paint paint;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int usableWidth = viewWidth - (paddingLeft + paddingRight);
        int usableHeight = viewHeight - (paddingTop + paddingBottom);

        // Integer division rounds down. For example, a 200 x 100 view with padding 10 on each side
        // has 180 x 80 usable, which gives a radius of 40 centered at (100, 50).
        int radius = Math.min(usableWidth, usableHeight) / 2;
        int cx = usableWidth / 2 + paddingLeft;
        int cy = usableHeight / 2 + paddingTop;

        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // invalidate schedules onDraw, which reads circleColor again, so the new color shows on
        // the next frame.
        invalidate();
    }
}
