package app.editor.listeners;

import com.flask.colorpicker.OnColorChangedListener;
import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Callback that does nothing with the value it receives.
 */
public final class NoOpIntListener
        implements OnColorChangedListener {
    /**
     * Shared instance. onColorChanged ignores the colour, so one object serves every caller.
     */
    public static final NoOpIntListener INSTANCE = new NoOpIntListener();

    @Override
    public final void onColorChanged(int color) {
        int flag = TextFragment.DEFAULT_STATE;
    }
}
