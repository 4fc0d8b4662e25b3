/*
 * On any dialog button, whichever index it has, tells the fragment's controller through
 * onUndoStateChanged that the undo state is now false.
 */
package app.photo.editor.eraser;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final EraserFragment fragment;

    public CancelDialogListener(EraserFragment eraserFragment) {
        this.fragment = eraserFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.controller.onUndoStateChanged(false);
    }
}
