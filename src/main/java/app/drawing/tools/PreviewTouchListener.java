/*
 * Turns drawView's preview mode on while a finger is down on the view, and off when the finger
 * lifts.
 */
package app.drawing.tools;

import android.view.MotionEvent;
import android.view.View;

import com.lorlalin.paste.photo.app.check.properties.DrawImageFragment;

public final class PreviewTouchListener implements View.OnTouchListener {

    public final DrawImageFragment fragment;

    public PreviewTouchListener(DrawImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        DrawImageFragment fragment = this.fragment;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.drawView.setModePreview(true);
                break;

            case MotionEvent.ACTION_UP:
                fragment.drawView.setModePreview(false);
                break;

            default:
                break;
        }

        // Returning true consumes the gesture, which is what lets this listener receive the
        // ACTION_UP that follows an ACTION_DOWN.
        return true;
    }
}
