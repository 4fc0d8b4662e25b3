/*
 * Click handler that opens the fragment's colour picker. It hands the picker a
 * BrushColorPickListener bound to the same fragment and button, so the picked colour goes to that
 * callback.
 */
package app.drawing.tools;

import android.view.View;
import android.widget.ImageButton;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class ImageButtonClickListener implements View.OnClickListener {
    public final DrawImageFragment fragment;
    public final ImageButton button;

    @Override
    public final void onClick(View v) {
        DrawImageFragment fragment = this.fragment;
        ImageButton button = this.button;
        fragment.showColorPicker(new BrushColorPickListener(fragment, button));
    }

    public ImageButtonClickListener(DrawImageFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }
}
