/*
 * Lets the user hold a view to compare the controller's source and result bitmaps in its image
 * view.
 */
package app.editor.ui.sticker;

import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class ImagePressTouchListener implements View.OnTouchListener {
    public final VelneViaController controller;

    public ImagePressTouchListener(VelneViaController controller) {
        this.controller = controller;
    }

    // Shows the source image while pressed and the result again on release or cancel.
    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        VelneViaController target = this.controller;
        // If the controller is null, this throws NullPointerException before any bitmap is
        // swapped.
        Objects.requireNonNull(target);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.imageView.setImageBitmap(
                    target.sourceBitmap
                );
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                target.imageView.setImageBitmap(
                    target.resultBitmap
                );
                return true;
            // Other actions, such as moves, are consumed too, so the view keeps getting events
            // until the up or cancel that restores the result.
            default:
                return true;
        }
    }
}
