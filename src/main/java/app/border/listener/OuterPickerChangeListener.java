package app.border.listener;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

import e.g.a.e_2;

/**
 * Drag updates are ignored. Only OuterColorListener writes the chosen color.
 */
public class OuterPickerChangeListener implements e_2 {

    public OuterPickerChangeListener(BorderFragment fragment) {

    }

    @Override
    public void a(int color) {
    }
}
