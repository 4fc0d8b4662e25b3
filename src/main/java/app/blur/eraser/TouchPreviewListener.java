/*
 * Touch handler for the compare button that keeps no state of its own: each event only points the
 * controller's scaleImage at one of the controller's two bitmaps.
 */
package app.blur.eraser;

import android.view.MotionEvent;
import android.view.View;

// Shows the original bitmap while pressed and the edited one on release
public class TouchPreviewListener implements View.OnTouchListener {
    public final VelneViaController controller;

    public TouchPreviewListener(VelneViaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // CANCEL skips both branches and falls through to the reset below, so an interrupted press
        // never leaves the original showing; MOVE and other actions return with no change.
        if (action != MotionEvent.ACTION_CANCEL) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                controller.scaleImage.setImageBitmap(controller.sourceBitmap);
                // Returning true for DOWN keeps the later MOVE and UP events of the gesture coming
                // to this listener.
                return true;
            } else if (event.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
        }
        controller.scaleImage.setImageBitmap(controller.resultBitmap);
        return true;
    }
}
