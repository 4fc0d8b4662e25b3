/*
 * Live color-change handler for the outer picker. It does nothing, so only the OK button applies a
 * color.
 */
package app.border.listener;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import com.flask.colorpicker.OnColorChangedListener;

public class OuterPickerChangeListener implements OnColorChangedListener {

    public OuterPickerChangeListener(BorderFragment fragment) {

    }

    @Override
    public void onColorChanged(int color) {
    }
}
