/*
 * Maps the paint view's visibility callbacks onto the fragment's buttons: top-tools visibility
 * shows or hides btnRedo, and bottom-tools visibility does the same for btnUndo.
 */
package app.blur.eraser;

import android.view.View;

public class PaintUndoListener implements app.editor.eraser.PanelVisibilityCallback{

    public final app.blur.eraser.BlurEraserFragment owner;

    @Override
    public void setTopToolsVisible(boolean isVisible) {
        if (isVisible) {
            this.owner.btnRedo.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout, so neighbouring
            // views do not shift.
            this.owner.btnRedo.setVisibility(View.INVISIBLE);
        }
    }

    public PaintUndoListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }

    @Override
    public void setBottomToolsVisible(boolean isVisible2) {
        if (isVisible2) {
            this.owner.btnUndo.setVisibility(View.VISIBLE);
        } else {
            this.owner.btnUndo.setVisibility(View.INVISIBLE);
        }
    }
}
