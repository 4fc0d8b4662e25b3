/*
 * Reacts to a tap on a cell of the shape grid. It moves the adapter's selection and rebuilds the
 * shape bitmap for that position with the current stroke state and color. It then shows the bitmap
 * in the preview with the shape opacity, and records the position as fragment.activeIndex for the
 * SET button.
 */
package app.drawing.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import app.callout.ui.CalloutAdapter;
import app.frame.listeners.PositionListener;

public final class ShapeItemClickListener implements PositionListener {

    public final DrawImageFragment fragment;
    public final CalloutAdapter adapter;
    public final RadioButton strokeRadio;
    public final ImageView preview;

    public ShapeItemClickListener(DrawImageFragment fragment,
                                  CalloutAdapter adapter,
                                  RadioButton strokeRadio,
                                  ImageView preview) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.strokeRadio = strokeRadio;
        this.preview = preview;
    }

    @Override
    public final void onPositionChanged(int position) {
        DrawImageFragment fragment = this.fragment;
        CalloutAdapter adapter = this.adapter;

        try {
            // Update selected positions
            adapter.previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = position;
            // Both the old and the new cell are rebound, so the highlight moves off one and onto
            // the other.
            adapter.notifyItemChanged(adapter.previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);

            // Load shape bitmap according to fill/stroke and apply opacity
            int colorShape = fragment.drawView.getColorShape();
            Bitmap shapeBitmap = fragment.loadShapeBitmap(
                    fragment.shapeStrokeNames.get(position),
                    strokeRadio.isChecked(),
                    colorShape);

            // tempBitmap keeps the bitmap without alpha; only the preview gets the faded copy.
            fragment.tempBitmap = shapeBitmap;

            // Apply alpha/opacity to shape
            int opacity = fragment.drawView.getOpacityShape();
            Bitmap alphaBitmap = fragment.applyAlpha(shapeBitmap, opacity);

            // Show preview
            preview.setImageBitmap(alphaBitmap);

            // Update active shape index
            fragment.activeIndex = position;
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the steps after the one that threw are
            // skipped. If the load fails, activeIndex keeps its old value while the adapter
            // selection has already moved.
            e.printStackTrace();
        }
    }
}
