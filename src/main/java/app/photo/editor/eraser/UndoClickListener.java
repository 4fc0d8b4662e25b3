/*
 * Undoes the last eraser step by removing the top entry of the eraser view's undo stack, then
 * refreshes the undo and redo buttons and redraws. The stack must not be empty when this runs.
 */
package app.photo.editor.eraser;

import android.view.View;

import app.editor.eraser.EraserView;

public final class UndoClickListener implements View.OnClickListener {

    public final EraserFragment fragment;

    public UndoClickListener(EraserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EraserView ev = fragment.eraserView;

        ev.undoStack.remove(ev.undoStack.size() - 1);
        ev.updateUndoButton();
        ev.updateRedoButton();
        ev.invalidate();
    }
}
