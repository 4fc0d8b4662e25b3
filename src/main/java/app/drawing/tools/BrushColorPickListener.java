/*
 * Color-picker callback for the brush dialog. It paints the color button with the chosen color and
 * retints the preview brush in fragment.secondDrawView, then redraws the preview.
 */
package app.drawing.tools;

import android.widget.ImageButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class BrushColorPickListener implements DrawImageFragment.OnColorSelectedListener {
    public final DrawImageFragment fragment;
    public final ImageButton colorButton;

    public BrushColorPickListener(DrawImageFragment fragment, ImageButton colorButton) {
        this.fragment = fragment;
        this.colorButton = colorButton;
    }

    @Override
    public final void onColorSelected(int color) {
        DrawImageFragment f = this.fragment;
        colorButton.setBackgroundColor(color);
        f.secondDrawView.setColorBrush(color);
        // The preview canvas is cleared so that strokes drawn in the old color do not remain under
        // the new ones.
        f.secondDrawView.clearCanvas();
        f.secondDrawView.setColorBrush(color);
        // Brush bitmaps are rebuilt at the preview's current size in the new color, so the stamped
        // shapes actually take the color.
        f.secondDrawView.setListBrush(f.createBrushBitmaps(f.secondDrawView.getSizeBrush(), color));
        f.secondDrawView.invalidate();
    }
}
