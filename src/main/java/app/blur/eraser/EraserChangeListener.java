/*
 * Holds the eraser fragment as its EraserListener and declares nothing beyond the constructor that
 * stores it.
 */
package app.blur.eraser;

public class EraserChangeListener implements app.settings.listeners.EraserFragment.EraserListener {
    public final app.blur.eraser.BlurEraserFragment owner;

    public EraserChangeListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }
}
