/*
 * Closes the text editor without applying the text by delegating to
 * TextEditFragment.finishEditing.
 */
package textdraw.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {

    public final TextEditFragment fragment;

    @Override
    public final void onClick(View view) {
        fragment.finishEditing();
    }

    public CancelClickListener(TextEditFragment textEditFragment) {
        fragment = textEditFragment;
    }
}
