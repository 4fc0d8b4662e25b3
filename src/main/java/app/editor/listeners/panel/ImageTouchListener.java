/*
 * Lets a finger drag pan the image inside a TouchImageView and turns a near-still tap into a
 * click. The view's gesture detector sees every event first. touchMode 1 marks a drag from
 * ACTION_DOWN until a finger lifts. Each event ends by pushing the view's matrix to it and
 * redrawing.
 */
package app.editor.listeners.panel;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.TouchImageView;

public class ImageTouchListener implements View.OnTouchListener {
    public final TouchImageView view;

    public ImageTouchListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        view.gestureDetector.onTouchEvent(event);

        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.lastTouch.set(curr);
                view.startTouch.set(view.lastTouch);
                // 1 = dragging
                view.touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.touchMode == 1) {
                    // The delta is measured from the previous event, not from the start, so each
                    // move adds only its own step to the matrix.
                    float deltaX = curr.x - view.lastTouch.x;
                    float deltaY = curr.y - view.lastTouch.y;
                    // no panning along an axis where the scaled image fits into the view
                    if (view.viewWidth >= view.imageWidth * view.scale) deltaX = 0;
                    if (view.viewHeight >= view.imageHeight * view.scale) deltaY = 0;
                    view.matrix.postTranslate(deltaX, deltaY);
                    view.updateMatrixBounds();
                    view.lastTouch.set(curr.x, curr.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                view.touchMode = 0;
                // startTouch is kept from ACTION_DOWN, so the click test uses the whole movement.
                // The int cast truncates, so 2.9 pixels counts as 2 and still clicks.
                int deltaX = (int) Math.abs(curr.x - view.startTouch.x);
                int deltaY = (int) Math.abs(curr.y - view.startTouch.y);
                // a tap that barely moved counts as a click
                if (deltaX < 3 && deltaY < 3) view.performClick();
                break;
            // Once dragging is cleared, later moves don't pan until a new ACTION_DOWN sets
            // touchMode back to 1.
            case MotionEvent.ACTION_POINTER_UP:
                view.touchMode = 0;
                break;
        }

        view.setImageMatrix(view.matrix);
        view.invalidate();
        // Returning true consumes every event, so this view keeps getting the rest of the gesture.
        return true;
    }
}
