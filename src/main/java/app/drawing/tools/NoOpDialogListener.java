/*
 * A single shared dialog click handler that does nothing: it neither dismisses the dialog nor
 * reads which button was pressed.
 */
package app.drawing.tools;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no operation
    }
}
