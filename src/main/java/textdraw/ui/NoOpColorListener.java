/*
 * Shared color-change listener for the picker that takes no action, so colors apply only when OK
 * is pressed.
 */
package textdraw.ui;

public final class NoOpColorListener implements com.flask.colorpicker.OnColorChangedListener {

    public static final NoOpColorListener INSTANCE = new NoOpColorListener();

    @Override
    public final void onColorChanged(int i) {
        int unused = TextEditFragment.DEFAULT_MODE;
    }
}
