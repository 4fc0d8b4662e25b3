package app.drawing.tools;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

/**
 * Forwards `which` to ShapeCallback.onColorSelected. The values array is ignored.
 */
public final class ShapeItemSelectListener implements e.g.a.g.a_2 {

    public final DrawImageFragment.ShapeCallback listener;

    public ShapeItemSelectListener(DrawImageFragment.ShapeCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void a(DialogInterface dialog, int which, Integer[] values) {
        listener.onColorSelected(which);
    }
}
