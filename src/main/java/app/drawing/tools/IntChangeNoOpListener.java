/*
 * A single shared color-change listener whose callback ignores every value it receives.
 */
package app.drawing.tools;

public final class IntChangeNoOpListener implements com.flask.colorpicker.OnColorChangedListener {

    public static final IntChangeNoOpListener INSTANCE = new IntChangeNoOpListener();

    @Override
    public final void onColorChanged(int value) {
        // no operation
    }
}
