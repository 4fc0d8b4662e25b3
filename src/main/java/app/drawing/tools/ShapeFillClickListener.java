/*
 * Switches shape drawing to the solid option. It sets the radio pair, reloads the active shape's
 * bitmap in the current shape colour, caches it in tempBitmap, previews it with the shape opacity,
 * and updates the draw view's flag.
 */
package app.drawing.tools;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import java.util.Objects;

public final class ShapeFillClickListener implements View.OnClickListener {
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
        // Both radios are set here so exactly one of the pair is checked.
        solidRadio.setChecked(true);
        strokeRadio.setChecked(false);
        // solidRadio.isChecked() is true after the lines above, so true is passed here and to
        // setIsStrokeShape. The name comes from shapeStrokeNames at activeIndex, which must be a
        // valid index.
        Bitmap original = fragment.loadShapeBitmap(fragment.shapeStrokeNames.get(fragment.activeIndex), solidRadio.isChecked(), fragment.drawView.getColorShape());
        fragment.tempBitmap = original;
        Bitmap pic = fragment.applyAlpha(original, fragment.drawView.getOpacityShape());
        imageView.setImageBitmap(pic);
        fragment.drawView.setIsStrokeShape(solidRadio.isChecked());
    }

    public ShapeFillClickListener(DrawImageFragment fragment, RadioButton solidRadio, RadioButton strokeRadio, ImageView imageView) {
        this.fragment = fragment;
        this.solidRadio = solidRadio;
        this.strokeRadio = strokeRadio;
        this.imageView = imageView;
    }
}
