/*
 * Click handler for cancel: leaves through finishEditing without building or passing back an
 * edited bitmap.
 */
package app.background.editor;

import android.view.View;

//finish editing without saving
public final class CancelClickListener implements View.OnClickListener {
    public final BackgroundFragment f;

    public CancelClickListener(BackgroundFragment f) {
        this.f = f;
    }

    @Override
    public final void onClick(View view) {
        this.f.finishEditing();
    }
}
