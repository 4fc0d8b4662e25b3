/*
 * Dialog button listener that takes no action for any dialog or button. Any dismissal comes from
 * the dialog itself.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.TextFragment;

/**
 * Dialog click listener that performs no work.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * A single shared instance serves every caller, since the listener keeps no state.
     */
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = TextFragment.DEFAULT_STATE;
    }
}
