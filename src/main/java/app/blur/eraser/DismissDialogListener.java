/*
 * Dialog button handler that reports an undo state of false to the fragment's listener, whichever
 * button index i arrives.
 */
package app.blur.eraser;

public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    public final BlurEraserFragment owner;

    public DismissDialogListener(BlurEraserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(android.content.DialogInterface di, int i) {
        this.owner.listener.onUndoStateChanged(false);
    }
}
