/*
 * Applies a colour chosen in the picker to shape drawing. It paints the colour button, sets the
 * draw view's shape colour, tints the fragment's cached shape bitmap, and shows the result with
 * the current shape opacity.
 */
package app.drawing.tools;

import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

import java.util.Objects;

public final class ShapeColorPickListener implements DrawImageFragment.OnColorSelectedListener {
    public final DrawImageFragment fragment;
    public final ImageButton button;
    public final RadioButton radioButton;
    public final ImageView imageView;

    @Override
    public final void onColorSelected(int selectedColor) {
        DrawImageFragment fragment = this.fragment;
        ImageButton button = this.button;
        RadioButton radioButton = this.radioButton;
        ImageView imageView = this.imageView;
        Objects.requireNonNull(fragment);
        button.setBackgroundColor(selectedColor);
        fragment.drawView.setColorShape(selectedColor);
        Bitmap temp = fragment.tempBitmap;
        boolean isStroke = radioButton.isChecked();
        // The tinted result replaces tempBitmap, so the next pick tints the bitmap this one
        // produced.
        Bitmap shapeBitmap = fragment.tintBitmap(temp, selectedColor);
        fragment.tempBitmap = shapeBitmap;
        // Opacity is applied only to the bitmap handed to imageView; tempBitmap keeps what
        // tintBitmap returned.
        Bitmap pic = fragment.applyAlpha(shapeBitmap, fragment.drawView.getOpacityShape());
        imageView.setImageBitmap(pic);
    }

    public ShapeColorPickListener(DrawImageFragment fragment, ImageButton button, RadioButton radioButton, ImageView imageView) {
        this.fragment = fragment;
        this.button = button;
        this.radioButton = radioButton;
        this.imageView = imageView;
    }
}
