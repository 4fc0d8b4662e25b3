package app.editor.ui.sticker;

import android.content.DialogInterface;

/**
 * Shared no-op button handler for dialogs; one stateless instance serves every caller.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Nothing to do; the dialog closes on its own.
    }

}
