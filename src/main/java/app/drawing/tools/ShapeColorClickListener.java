/*
 * Opens the fragment's colour picker for shape drawing. It passes a ShapeColorPickListener built
 * from the same fragment, colour button, radio button and preview image, so the chosen colour can
 * update all of them.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class ShapeColorClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final ImageButton button;
    public final RadioButton radioButton;
    public final ImageView imageView;

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;
        ImageButton button = this.button;
        RadioButton radioButton = this.radioButton;
        ImageView imageView = this.imageView;
        // A fresh callback is built on every click, holding the views captured when this listener
        // was constructed.
        fragment.showColorPicker(new ShapeColorPickListener(fragment, button, radioButton, imageView));
    }

    public ShapeColorClickListener(DrawImageFragment fragment, ImageButton button, RadioButton radioButton, ImageView imageView) {
        this.fragment = fragment;
        this.button = button;
        this.radioButton = radioButton;
        this.imageView = imageView;
    }
}
