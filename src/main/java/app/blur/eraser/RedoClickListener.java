/*
 * Moves the paint view one entry forward in its bitmap history when the fragment has an undo
 * listener. useSecondary picks either the main or the secondary history. The index is clamped at
 * the last entry, and that entry is turned into the bitmap for the current mode before the view is
 * redrawn.
 */
package app.blur.eraser;

public final class RedoClickListener implements android.view.View.OnClickListener {

    public final app.blur.eraser.BlurEraserFragment owner;

    public RedoClickListener(app.blur.eraser.BlurEraserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(android.view.View view) {
        app.editor.eraser.UndoListener undoListener = this.owner.undoListener;
        if (undoListener != null) {
            // The cast requires the fragment's undoListener to be an ImageEditStateImpl; any other
            // implementation throws ClassCastException here.
            app.editor.eraser.ImageEditStateImpl imageEditState = (app.editor.eraser.ImageEditStateImpl) undoListener;
            app.editor.eraser.PaintView paintView = imageEditState.paintView;
            if (!paintView.useSecondary) {
                // Main History
                if (paintView.history.size() <= 0) {
                    return;
                }
                // Clamp example: with 3 entries and index 2, the increment gives 3, which equals
                // the size and is reset to 2, so a redo at the end reloads the last entry.
                imageEditState.paintView.historyIndex++;
                if (imageEditState.paintView.historyIndex == imageEditState.paintView.history.size()) {
                    imageEditState.paintView.historyIndex = imageEditState.paintView.history.size() - 1;
                }

                // Mode 1 restores into altBitmap and any other mode into bitmap; the secondary
                // branch mirrors this with secondAltBitmap and secondBitmap.
                if (imageEditState.paintView.mode == 1) {
                    imageEditState.paintView.altBitmap = android.graphics.Bitmap.createBitmap(imageEditState.paintView.history.get(imageEditState.paintView.historyIndex));
                } else {
                    imageEditState.paintView.bitmap = android.graphics.Bitmap.createBitmap(imageEditState.paintView.history.get(imageEditState.paintView.historyIndex));
                }
            } else {
                // Secondary History
                if (paintView.secondHistory.size() <= 0) {
                    return;
                }
                ++imageEditState.paintView.secondHistoryIndex;
                if (imageEditState.paintView.secondHistoryIndex == imageEditState.paintView.secondHistory.size()) {
                    imageEditState.paintView.secondHistoryIndex = imageEditState.paintView.secondHistory.size() - 1;
                }

                if (imageEditState.paintView.mode == 1) {
                    imageEditState.paintView.secondAltBitmap = android.graphics.Bitmap.createBitmap(imageEditState.paintView.secondHistory.get(imageEditState.paintView.secondHistoryIndex));
                } else {
                    imageEditState.paintView.secondBitmap = android.graphics.Bitmap.createBitmap(imageEditState.paintView.secondHistory.get(imageEditState.paintView.secondHistoryIndex));
                }
            }

            // Both fields are cleared after either branch and before invalidate(), whichever
            // history moved.
            imageEditState.paintView.cachedBitmap = null;
            imageEditState.paintView.cachedOverlay = null;
            imageEditState.paintView.invalidate();
        }
    }
}
