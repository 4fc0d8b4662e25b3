/*
 * A custom-drawn slider: a touch x becomes a value through xToValue, setProgress clamps it and
 * tells the listener, and onDraw maps values back to x through valueToX to draw the track, the
 * filled part and the thumb. Both mappings use the same inset track, so a value drawn at some x is
 * read back from a touch at that x. On a press the listener hears onStartTrackingTouch before the
 * first onProgressChanged.
 */
package com.bramerel.editor.velnevia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal seek bar over minValue..maxValue whose filled part runs from a start point to the
 * thumb. The start point is 0 when the range holds it (the middle of -50..50), otherwise the end
 * of the range nearest to 0.
 */
public class StartPointSeekBar extends View {

    /**
     * Drag start, drag end, and every progress change (also those made by setProgress).
     */
    public interface OnSeekBarChangeListener {
        void onStartTrackingTouch(StartPointSeekBar seekBar);

        void onStopTrackingTouch(StartPointSeekBar seekBar);

        void onProgressChanged(StartPointSeekBar seekBar, long value);
    }

    /**
     * The same events under other names; such a listener is set like any other.
     */
    public interface OnSeekListener extends OnSeekBarChangeListener {
        void onSeekStart(StartPointSeekBar seekBar);

        void onSeekEnd(StartPointSeekBar seekBar);

        void onSeekChanged(StartPointSeekBar seekBar, long value);

        /**
         * These defaults forward each base event to its renamed method, so an OnSeekListener
         * implements only the three onSeek methods and is set through setOnSeekBarChangeListener
         * like any other listener.
         */
        @Override
        default void onStartTrackingTouch(StartPointSeekBar seekBar) {
            onSeekStart(seekBar);
        }

        @Override
        default void onStopTrackingTouch(StartPointSeekBar seekBar) {
            onSeekEnd(seekBar);
        }

        @Override
        default void onProgressChanged(StartPointSeekBar seekBar, long value) {
            onSeekChanged(seekBar, value);
        }
    }

    /**
     * Public and read on every draw and touch; progress is clamped against them only when
     * setProgress runs.
     */
    public double minValue = -100.0D;
    public double maxValue = 100.0D;
    /**
     * Held as a double; listeners get Math.round of it, so 12.5 reports 13 and -12.5 reports -12.
     */
    private double progress;
    private OnSeekBarChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(2 * density);
        fillPaint.setColor(0xFFFF4081);
        fillPaint.setStrokeWidth(3 * density);
        thumbPaint.setColor(0xFFFF4081);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public double getProgress() {
        return progress;
    }

    /**
     * Clamps value into minValue..maxValue; a change is reported to the listener.
     */
    public void setProgress(double value) {
        double clamped = Math.max(minValue, Math.min(maxValue, value));
        // Compared after clamping, so dragging past an end keeps producing the same clamped value
        // and fires no further events.
        boolean changed = clamped != progress;
        progress = clamped;
        invalidate();
        if (changed && listener != null) {
            listener.onProgressChanged(this, Math.round(progress));
        }
    }

    /**
     * Half the height is the thumb's diameter; the track is inset by this radius at each side so
     * the thumb never overhangs the padding.
     */
    private float thumbRadius() {
        return getHeight() / 4f;
    }

    private float valueToX(double value) {
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        // An empty range would divide by zero; every value is then drawn at the left end.
        if (maxValue == minValue) {
            return left;
        }
        // With width 220, no padding and height 40, the radius is 10, so left is 10 and right is
        // 210; value 0 in -100..100 lands at 10 + 0.5 * 200 = 110.
        return (float) (left + (value - minValue) / (maxValue - minValue) * (right - left));
    }

    private double xToValue(float x) {
        float left = getPaddingLeft() + thumbRadius();
        float right = getWidth() - getPaddingRight() - thumbRadius();
        // A view narrower than its padding plus two thumb radii has no usable track, so every
        // touch maps to minValue.
        if (right <= left) {
            return minValue;
        }
        // A touch left of the track gives a value below minValue, which setProgress then clamps.
        return minValue + (x - left) / (right - left) * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        canvas.drawLine(valueToX(minValue), cy, valueToX(maxValue), cy, trackPaint);
        // For 20..80 the fill starts at 20, for -80..-20 at -20, for -50..50 at 0.
        double start = Math.max(minValue, Math.min(maxValue, 0.0D));
        canvas.drawLine(valueToX(start), cy, valueToX(progress), cy, fillPaint);
        canvas.drawCircle(valueToX(progress), cy, thumbRadius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                setProgress(xToValue(event.getX()));
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(xToValue(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
            // A cancelled gesture also ends with onStopTrackingTouch, matching the start sent on
            // ACTION_DOWN.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
