/*
 * Attached to the fill radio of the shape dialog. It clears the stroke radio and rebuilds the
 * active shape in fill form with the current color. It keeps the bitmap without alpha in
 * fragment.tempBitmap, shows the opacity-applied copy in the preview, and sets drawView to fill.
 */
package app.drawing.tools;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class StrokeRadioClickListener implements View.OnClickListener {

    public final DrawImageFragment fragment;
    public final RadioButton strokeRadio;
    public final ImageView preview;

    public StrokeRadioClickListener(DrawImageFragment fragment,
                                    RadioButton strokeRadio,
                                    ImageView preview) {
        this.fragment = fragment;
        this.strokeRadio = strokeRadio;
        this.preview = preview;
    }

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;

        // Only uncheck the stroke radio button
        strokeRadio.setChecked(false);

        // Load shape bitmap with the current selected index and fill/stroke state
        Bitmap shapeBitmap = fragment.loadShapeBitmap(
                fragment.shapeStrokeNames.get(fragment.activeIndex),
                strokeRadio.isChecked(),
                fragment.drawView.getColorShape());
        fragment.tempBitmap = shapeBitmap;

        // Apply alpha (opacity)
        int opacity = fragment.drawView.getOpacityShape();
        // applyAlpha gets drawView's shape opacity, and the resulting copy only feeds the preview.
        Bitmap processedBitmap = fragment.applyAlpha(shapeBitmap, opacity);

        // Show preview
        preview.setImageBitmap(processedBitmap);

        // Update stroke shape flag
        fragment.drawView.setIsStrokeShape(strokeRadio.isChecked());
    }
}
