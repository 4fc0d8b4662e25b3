/*
 * A single shared dialog button handler that keeps no state and only closes the dialog it is
 * attached to.
 */
package app.drawing.tools;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
