/*
 * Switches shape drawing toward the stroke option. It unchecks the solid radio, reloads the active
 * shape's bitmap in the current shape colour, caches it, previews it with the shape opacity, and
 * passes the stroke radio's state to the draw view.
 */
package app.drawing.tools;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import java.util.Objects;

public final class ShapeStrokeClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final RadioButton solidRadio;
    public final RadioButton strokeRadio;
    public final ImageView imageView;

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;
        RadioButton solidRadio = this.solidRadio;
        RadioButton strokeRadio = this.strokeRadio;
        ImageView imageView = this.imageView;
        Objects.requireNonNull(fragment);
        // Only solidRadio is changed here; strokeRadio stays as the click left it, and that state
        // is what loadShapeBitmap and setIsStrokeShape receive.
        solidRadio.setChecked(false);
        Bitmap original = fragment.loadShapeBitmap(fragment.shapeStrokeNames.get(fragment.activeIndex), strokeRadio.isChecked(), fragment.drawView.getColorShape());
        // tempBitmap keeps the bitmap from before applyAlpha, so later colour picks tint that one.
        fragment.tempBitmap = original;
        Bitmap pic = fragment.applyAlpha(original, fragment.drawView.getOpacityShape());
        imageView.setImageBitmap(pic);
        fragment.drawView.setIsStrokeShape(strokeRadio.isChecked());
    }

    public ShapeStrokeClickListener(DrawImageFragment fragment, RadioButton solidRadio, RadioButton strokeRadio, ImageView imageView) {
        this.fragment = fragment;
        this.solidRadio = solidRadio;
        this.strokeRadio = strokeRadio;
        this.imageView = imageView;
    }
}
