/*
 * Cancel handler for the inner color picker. It does nothing, so cancelling keeps the current
 * colors, and it does not store the fragment.
 */
package app.border.listener;

import android.content.DialogInterface;

import com.lorlalin.paste.photo.app.check.pack.fragment.build.BorderFragment;

public class InnerPickerCancelListener implements DialogInterface.OnClickListener {

    public InnerPickerCancelListener(BorderFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
