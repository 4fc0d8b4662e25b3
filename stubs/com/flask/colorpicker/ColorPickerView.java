// Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colour picker, not served): a small palette view.
// Columns are hues (the first column greys), rows run from light to dark; a touch picks the colour under it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    /**
     * Only CIRCLE exists here; the real library also offers FLOWER, and this stub draws its grid
     * whatever the type.
     */
    public enum WHEEL_TYPE {
        CIRCLE
    }

    private static final int ROWS = 7;

    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    /** The colour of the cell at column col and row row. */
    public int colorAt(int col, int row) {
        if (col == 0) {
            int grey = 255 - 255 * row / (ROWS - 1);
            return Color.rgb(grey, grey, grey);
        }
        float hue = 360f * (col - 1) / (density - 1);
        float saturation = Math.min(1f, 2f * (row + 1) / ROWS);
        float value = Math.min(1f, 2f * (ROWS - row) / ROWS);
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width * ROWS / density + width / density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int col = 0; col < density; col++) {
            for (int row = 0; row < ROWS; row++) {
                paint.setColor(colorAt(col, row));
                canvas.drawRect(col * cell, row * cell, (col + 1) * cell, (row + 1) * cell, paint);
            }
        }
        // the colour picked, as a strip under the palette
        paint.setColor(selectedColor);
        canvas.drawRect(0, ROWS * cell, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = (float) getWidth() / density;
        int col = (int) (event.getX() / cell);
        int row = (int) (event.getY() / cell);
        if (cell > 0 && col >= 0 && col < density && row >= 0 && row < ROWS) {
            selectedColor = colorAt(col, row);
            for (OnColorChangedListener listener : listeners) {
                listener.onColorChanged(selectedColor);
            }
            invalidate();
        }
        return true;
    }
}
