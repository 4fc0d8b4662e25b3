/*
 * Forwards a dialog button click to the fragment's EditCallback.onConfirm whatever button index
 * arrives. With no callback set, the click does nothing further here.
 */
package app.editor.gallery;

import android.content.DialogInterface;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final MotionEditFragment editor;

    public DialogConfirmListener(MotionEditFragment editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        MotionEditFragment.EditCallback callback = this.editor.callback;
        if(callback != null) {
            callback.onConfirm();
        }
    }
}
