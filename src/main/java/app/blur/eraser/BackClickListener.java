/*
 * Click handler that reports an undo state of false to the fragment's listener; nothing is sent
 * while that listener is null.
 */
package app.blur.eraser;

import android.view.View;

public class BackClickListener implements android.view.View.OnClickListener {
    public final app.blur.eraser.BlurEraserFragment owner;

    public BackClickListener(app.blur.eraser.BlurEraserFragment eraserFragment) {
        this.owner = eraserFragment;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onUndoStateChanged(false);
        }
    }
}
