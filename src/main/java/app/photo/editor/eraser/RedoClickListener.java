package app.photo.editor.eraser;

import android.view.View;

import app.editor.eraser.EraserView;

public final class RedoClickListener implements View.OnClickListener {
    public final EraserFragment fragment;

    @Override
    public final void onClick(View view) {
        EraserView eraserView = this.fragment.eraserView;
        // Restore the next path from the full history
        int size = eraserView.currentPaths.size();
        // The next path is the one at index currentPaths.size() in allPaths, so allPaths must hold
        // more entries than currentPaths or get() throws.
        eraserView.currentPaths.add(eraserView.allPaths.get(size));
        eraserView.redrawBitmap();
        eraserView.updateHistoryState();
        eraserView.invalidate();
    }

    public RedoClickListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }
}
