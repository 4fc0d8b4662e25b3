/*
 * Shared listener for the picker's Cancel button; it takes no action, so no color is applied when
 * the dialog is cancelled.
 */
package textdraw.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int num) {
        int unused = TextEditFragment.DEFAULT_MODE;
    }
}
