/*
 * The backward counterpart of the redo handler: it moves the paint view one entry back in its
 * bitmap history when the fragment has an undo listener. useSecondary picks the main or secondary
 * history. The index is clamped at 0, and the entry becomes the current mode's bitmap before the
 * view is redrawn.
 */
package app.blur.eraser;

public final class UndoClickListener implements android.view.View.OnClickListener {

    public final app.blur.eraser.BlurEraserFragment owner;

    public UndoClickListener(app.blur.eraser.BlurEraserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        app.editor.eraser.UndoListener undoListener = this.owner.undoListener;
        if (undoListener != null) {
            // The cast requires undoListener to be an ImageEditStateImpl; any other implementation
            // throws ClassCastException.
            app.editor.eraser.ImageEditStateImpl imageEditState = (app.editor.eraser.ImageEditStateImpl) undoListener;
            app.editor.eraser.PaintView paintView = imageEditState.paintView;
            if (!paintView.useSecondary) {
                // An empty history leaves every index and bitmap unchanged, so get is never
                // reached without entries.
                if (paintView.history.size() <= 0) {
                    return;
                }
                // Example: index 0 decrements to -1 and is reset to 0, so an undo at the start
                // reloads the first entry instead of failing.
                --imageEditState.paintView.historyIndex;
                if (imageEditState.paintView.historyIndex < 0) {
                    app.editor.eraser.PaintView paintView2 = imageEditState.paintView;
                    paintView2.historyIndex = 0;
                }
                // Mode 1 restores into altBitmap and any other mode into bitmap; the secondary
                // branch below uses secondAltBitmap and secondBitmap the same way.
                if (imageEditState.paintView.mode == 1) {
                    app.editor.eraser.PaintView paintView2 = imageEditState.paintView;
                    paintView2.altBitmap = android.graphics.Bitmap.createBitmap(paintView2.history.get(paintView2.historyIndex));
                } else {
                    app.editor.eraser.PaintView paintView2 = imageEditState.paintView;
                    paintView2.bitmap = android.graphics.Bitmap.createBitmap(paintView2.history.get(paintView2.historyIndex));
                }
            } else {
                if (paintView.secondHistory.size() <= 0) {
                    return;
                }
                --imageEditState.paintView.secondHistoryIndex;
                if (imageEditState.paintView.secondHistoryIndex < 0) {
                    app.editor.eraser.PaintView paintView2 = imageEditState.paintView;
                    paintView2.secondHistoryIndex = 0;
                }
                if (imageEditState.paintView.mode == 1) {
                    app.editor.eraser.PaintView paintView2 = imageEditState.paintView;
                    paintView2.secondAltBitmap = android.graphics.Bitmap.createBitmap(paintView2.secondHistory.get(paintView2.secondHistoryIndex));
                } else {
                    app.editor.eraser.PaintView paintView2 = imageEditState.paintView;
                    paintView2.secondBitmap = android.graphics.Bitmap.createBitmap(paintView2.secondHistory.get(paintView2.secondHistoryIndex));
                }
            }
            // Both fields are cleared after either branch and before invalidate(), so the redraw
            // follows whichever history moved.
            imageEditState.paintView.cachedBitmap = null;
            imageEditState.paintView.cachedOverlay = null;
            imageEditState.paintView.invalidate();
        }
    }
}
