package app.photo.base.common.core.listener;

import android.graphics.Color;

import com.lorlalin.paste.photo.app.photo.BrushFragment;

import app.frame.listeners.ColorAdapter;

/**
 * A tap on a swatch moves the highlight to it and makes its colour the paint colour.
 */
public final class ColorSelectListener implements ColorAdapter.ColorSelectListener {
    public final BrushFragment fragment;

    public ColorSelectListener(BrushFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onColorSelected(int position, String color) {
        // Moves the highlight before the colour changes.
        fragment.colorAdapter.select(position);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        fragment.paintView.setColor(Color.parseColor(color));
    }
}
