/*
 * Handles the fill option in the shape dialog. It selects fill, rebuilds the bitmap for the active
 * shape in fill form, and shows it in the preview with the current shape opacity. The bitmap
 * without alpha is kept in fragment.tempBitmap, which the dialog's SET button later hands to
 * drawView.
 */
package app.drawing.tools;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class FillRadioClickListener implements View.OnClickListener {

    public final DrawImageFragment fragment;
    public final RadioButton fillRadio;
    public final RadioButton strokeRadio;
    public final ImageView preview;

    public FillRadioClickListener(DrawImageFragment fragment,
                                  RadioButton fillRadio,
                                  RadioButton strokeRadio,
                                  ImageView preview) {
        this.fragment = fragment;
        this.fillRadio = fillRadio;
        this.strokeRadio = strokeRadio;
        this.preview = preview;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;

        fillRadio.setChecked(true);
        // Stroke is unchecked here, so both isChecked calls below read false, and both the bitmap
        // and drawView's stroke flag switch to fill.
        strokeRadio.setChecked(false);

        // Load the shape bitmap for current active index, fill/stroke toggle and colorShape
        Bitmap shapeBitmap = fragment.loadShapeBitmap(
                fragment.shapeStrokeNames.get(fragment.activeIndex),
                strokeRadio.isChecked(),
                fragment.drawView.getColorShape());

        // tempBitmap keeps the bitmap without alpha; only the preview gets the faded copy.
        fragment.tempBitmap = shapeBitmap;

        // Apply alpha/opacity
        int opacity = fragment.drawView.getOpacityShape();
        Bitmap alphaBitmap = fragment.applyAlpha(shapeBitmap, opacity);

        // Show the processed bitmap in preview
        preview.setImageBitmap(alphaBitmap);

        // Update fragment drawView shape stroke property
        fragment.drawView.setIsStrokeShape(strokeRadio.isChecked());
    }
}
