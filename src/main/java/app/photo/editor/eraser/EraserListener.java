/*
 * Implements the eraser view's stage callback with no bodies of its own; it only keeps the
 * fragment reference.
 */
package app.photo.editor.eraser;

import app.editor.eraser.EraserView;

public class EraserListener implements EraserView.StageListener {
    public final EraserFragment fragment;

    public EraserListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }
}
