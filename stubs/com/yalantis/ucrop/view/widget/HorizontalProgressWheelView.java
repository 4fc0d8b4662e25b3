// Stand-in for com.yalantis.ucrop.view.widget.HorizontalProgressWheelView (uCrop, not served): a strip of ticks
// dragged sideways; reports the drag to its listener in degrees, one degree per tick passed.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HorizontalProgressWheelView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ScrollingListener scrollingListener;
    private float lastX;
    private float totalDistance;

    public HorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(2f);
    }

    public void setScrollingListener(ScrollingListener scrollingListener) {
        this.scrollingListener = scrollingListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                if (scrollingListener != null) {
                    // uCrop calls onScrollStart on the first nonzero move, not on touch down.
                    scrollingListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Unlike uCrop, whose wheel reports raw pixels of drag, this stub divides by the
                // tick spacing, so delta and totalDistance come in ticks, not pixels.
                float delta = (lastX - event.getX()) / tickSpacing();
                lastX = event.getX();
                totalDistance += delta;
                if (delta != 0 && scrollingListener != null) {
                    scrollingListener.onScroll(delta, totalDistance);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollingListener != null) {
                    scrollingListener.onScrollEnd();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = tickSpacing();
        float shift = -(totalDistance * spacing % spacing);
        for (float x = shift; x < getWidth(); x += spacing) {
            canvas.drawLine(x, getHeight() / 4f, x, getHeight() * 3 / 4f, linePaint);
        }
    }

    private float tickSpacing() {
        return getHeight() / 2f + 1f;
    }

    /** delta and totalDistance are in degrees. */
    public interface ScrollingListener {

        void onScrollStart();

        void onScroll(float delta, float totalDistance);

        void onScrollEnd();
    }
}
