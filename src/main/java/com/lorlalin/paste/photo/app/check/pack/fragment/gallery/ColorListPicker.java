/*
 * Draws a row or column of equal colour cells and lets the user pick one by touch. computeCellSize
 * derives the cell size from the view size and the colour count, and both onSizeChanged and
 * setColors call it. Drawing and hit-testing walk the cells in the same order and with the same
 * size. The selection is kept as a colour value rather than an index, with hasSelection recording
 * whether anything has been chosen yet. setSelectedColor is where touch and position choices
 * change the selection and notify the listener. Saved state holds only the selected colour and the
 * flag, not the colour list.
 */
package com.lorlalin.paste.photo.app.check.pack.fragment.gallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.attrs.AttributeIds;
import app.editor.listeners.panel.OnItemSelectedListener;
import modules.palette.data.colors.ColorPalette;

public class ColorListPicker extends View {
    /**
     * Length of each cell along the layout axis; it stays zero until the first size change.
     */
    public float cellSize;
    public OnItemSelectedListener colorChangeListener;
    public int[] colors;
    public RectF cellRect;
    /**
     * Starts as the first colour, but is drawn full-size only once hasSelection is true.
     */
    public int selectedColor;
    public boolean hasSelection;
    public int height;

    /**
     * 0 lays the cells out across the width; any other value stacks them down the height.
     */
    public int orientation;
    /**
     * Set by a touch down and cleared by cancel or outside; an up triggers a click only while it
     * is set.
     */
    public boolean pressed;
    public Paint paint;
    public int width;

    public ColorListPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (isInEditMode()) {
            colors = ColorPalette.PREVIEW_COLORS;

        } else {
            // The preview colours show until setColors or the colour attribute supplies others.
            colors = ColorPalette.PREVIEW_COLORS;
        }
        cellRect = new RectF();
        hasSelection = false;
        // colors must not be empty here, because its first entry becomes the initial value.
        selectedColor = colors[0];
        orientation = 0;
        pressed = false;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // In the styled array, index 0 is a colour array resource, 1 is the orientation and 2 is
        // the starting position; all three are optional.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, AttributeIds.ATTR_IDS_FIRST, 0, 0);
        try {
            orientation = obtainStyledAttributes.getInteger(1, 0);

            if (!isInEditMode()) {
                int i = obtainStyledAttributes.getResourceId(0, -1);
                if (i > 0) {
                    setColors(context.getResources().getIntArray(i));
                }
            }
            int i2 = obtainStyledAttributes.getInteger(2, -1);
            // The position must fall inside the current list; for example, 7 with five colours is
            // ignored.
            if (i2 != -1 && i2 < (getColors() != null ? getColors().length : 0)) {
                setSelectedColorPosition(i2);
            }
            obtainStyledAttributes.recycle();
        } catch (Throwable th) {
            obtainStyledAttributes.recycle();
        }
    }

    public final boolean containsColor(int[] iArr, int i) {
        for (int i2 : iArr) {
            if (i2 == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks the cells from 0, adding cellSize each time, and counts both edges, so a point exactly
     * on a boundary picks the earlier cell. For example, width 300 with five colours gives 60px
     * cells, and x = 130 falls in 120..180, the third colour. A point past the last cell returns
     * the current selection, which setSelectedColor treats as no change.
     */
    public final int getColorAt(float f, float f2) {
        float f3 = 0.0f;
        if (orientation == 0) {
            for (int colorAt : colors) {
                float cellEnd = cellSize + f3;
                if (f3 <= f && cellEnd >= f) {
                    return colorAt;
                }
                f3 = cellEnd;
            }
        } else {
            for (int colorAt2 : colors) {
                float cellEnd2 = cellSize + f3;
                if (f2 >= f3 && f2 <= cellEnd2) {
                    return colorAt2;
                }
                f3 = cellEnd2;
            }
        }
        return selectedColor;
    }

    
    public final float computeCellSize() {
        if (orientation == 0) {
            cellSize = ((float) width) / ((float) (colors.length * 1));
        } else {
            cellSize = ((float) height) / ((float) (colors.length * 1));
        }
        return cellSize;
    }

    public int getColor() {
        return selectedColor;
    }

    public int[] getColors() {
        return colors;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i = 0;
        // Horizontal layout: each cell advances right by cellSize. Unselected cells are inset top
        // and bottom by 8% of the height, so a 50px-tall view leaves them spanning 4..46, while
        // the selected colour fills the full height.
        if (orientation == 0) {
            cellRect.left = 0.0f;
            cellRect.top = 0.0f;
            cellRect.right = 0.0f;
            cellRect.bottom = (float) canvas.getHeight();
            int round = Math.round(((float) canvas.getHeight()) * 0.08f);
            while (i < colors.length) {
                paint.setColor(colors[i]);
                cellRect.left = cellRect.right;
                cellRect.right = cellRect.left + cellSize;
                // Cells are matched by value, so every duplicate entry of the selected colour is
                // drawn full size.
                if (!hasSelection || colors[i] != selectedColor) {
                    cellRect.top = (float) round;
                    cellRect.bottom = (float) (canvas.getHeight() - round);
                } else {
                    cellRect.top = 0.0f;
                    cellRect.bottom = (float) canvas.getHeight();
                }
                canvas.drawRect(cellRect, paint);
                i++;
            }
            return;               
        }
        // Vertical layout mirrors the horizontal one, stacking cells downward and insetting left
        // and right by 8% of the width.
        cellRect.left = 0.0f;
        cellRect.top = 0.0f;
        cellRect.right = (float) canvas.getWidth();
        cellRect.bottom = 0.0f;
        int round2 = Math.round(((float) canvas.getWidth()) * 0.08f);
        while (i < colors.length) {
            paint.setColor(colors[i]);
            cellRect.top = cellRect.bottom;
            cellRect.bottom = cellRect.top + cellSize;
            if (!hasSelection || colors[i] != selectedColor) {
                cellRect.left = (float) round2;
                cellRect.right = (float) (canvas.getWidth() - round2);
            } else {
                cellRect.left = 0.0f;
                cellRect.right = (float) canvas.getWidth();
            }
            canvas.drawRect(cellRect, paint);
            i++;
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcelable) {
        if (!(parcelable instanceof SavedState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedColor = savedState.selectedColor;
        hasSelection = savedState.hasSelection;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState savedState = new SavedState(super.onSaveInstanceState());
        savedState.selectedColor = selectedColor;
        savedState.hasSelection = hasSelection;
        return savedState;
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        width = i;
        height = i2;
        // Recomputing here keeps cellSize in step with the new size before the next draw or touch.
        computeCellSize();
        super.onSizeChanged(i, i2, i3, i4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Action codes are MotionEvent's DOWN 0, UP 1, MOVE 2, CANCEL 3 and OUTSIDE 4. Returning
        // true keeps the gesture's later events coming to this view.
        switch (motionEvent.getAction()) {
            case 0:
                pressed = true;
                break;
            case 1:
                setSelectedColor(getColorAt(motionEvent.getX(), motionEvent.getY()));
                if (pressed) {
                    performClick();
                    break;
                }
                break;
            case 2:
                // Dragging updates the selection on every move, so the listener can fire many
                // times during one gesture.
                setSelectedColor(getColorAt(motionEvent.getX(), motionEvent.getY()));
                break;
            case 3:
            case 4:
                pressed = false;
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * The array is stored as given, without copying. The current selection is kept if the new list
     * contains it and otherwise becomes the first entry, so the list needs at least one colour.
     * Neither hasSelection nor the listener is touched.
     */
    public void setColors(int[] iArr) {
        colors = iArr;
        if (!containsColor(iArr, selectedColor)) {
            selectedColor = iArr[0];
        }
        computeCellSize();
        invalidate();
    }

    public void setOnColorChangedListener(OnItemSelectedListener colorChangeListener2) {
        colorChangeListener = colorChangeListener2;
    }

    /**
     * Colours missing from the list are ignored. The listener fires only on a real change or on
     * the first selection, because hasSelection starts false; for example, picking the initial
     * colors[0] still notifies once.
     */
    public void setSelectedColor(int i) {
        if (!containsColor(colors, i)) {
            return;
        }
        if (!hasSelection || selectedColor != i) {
            selectedColor = i;
            hasSelection = true;
            invalidate();
            if (colorChangeListener != null) {
                colorChangeListener.onItemSelected(i);
            }
        }
    }

    /**
     * i must be a valid index into the current colours.
     */
    public void setSelectedColorPosition(int i) {
        setSelectedColor(colors[i]);
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
             @Override
             public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

             @Override
             public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
        public boolean hasSelection;
        public int selectedColor;

         public SavedState(Parcelable parcelable) {
            super(parcelable);
        }

         /**
          * Reads the fields in the order writeToParcel writes them: the colour first, then 1 or 0
          * for the flag.
          */
         SavedState(Parcel parcel) {
            super(parcel);
            selectedColor = parcel.readInt();
            if (parcel.readInt() == 1) {
                hasSelection = true;
            } else {
                hasSelection = false;
            }
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            parcel.writeInt(selectedColor);
            parcel.writeInt(hasSelection ? 1 : 0);
        }
    }
}
