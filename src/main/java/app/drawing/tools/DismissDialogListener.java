/*
 * Stateless dialog button listener that only dismisses the dialog. A single shared instance,
 * DISMISS_LISTENER, is kept.
 */
package app.drawing.tools;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener DISMISS_LISTENER = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = DrawImageFragment.DEFAULT_INDEX;
        dialog.dismiss();
    }
}
