package app.photo.editor.eraser;

import android.view.View;

import app.editor.eraser.EraserView;

public final class RedoClickListener implements View.OnClickListener {
    public final EraserFragment fragment;

    @Override
    public final void onClick(View view) {
        EraserView eraserView = this.fragment.eraserView;
        // Restore the next path from the full history
        int size = eraserView.undoStack.size();
        // The next snapshot is the one at index undoStack.size() in redoStack, so redoStack must hold
        // more entries than undoStack or get() throws.
        eraserView.undoStack.add(eraserView.redoStack.get(size));
        eraserView.updateUndoButton();
        eraserView.updateRedoButton();
        eraserView.invalidate();
    }

    public RedoClickListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }
}
