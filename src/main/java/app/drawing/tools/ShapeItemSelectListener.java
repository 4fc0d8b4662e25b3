/*
 * Adapts the color picker's button callback to the fragment's OnColorSelectedListener, passing on
 * only the int argument.
 */
package app.drawing.tools;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

/**
 * Forwards `which` to OnColorSelectedListener.onColorSelected. The values array is ignored.
 */
public final class ShapeItemSelectListener implements com.flask.colorpicker.builder.ColorPickerClickListener {

    public final DrawImageFragment.OnColorSelectedListener listener;

    public ShapeItemSelectListener(DrawImageFragment.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, Integer[] values) {
        // The listener passed to the constructor must be non-null, since each click calls it
        // directly. The dialog is not dismissed here.
        listener.onColorSelected(which);
    }
}
