/*
 * Turns on the eraser view's demo state while a finger is pressed on the touched view and turns it
 * off on release.
 */
package app.editor.gallery;

import android.view.MotionEvent;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;

public final class DemoTouchListener implements View.OnTouchListener {
    public final CloneImageActivity activity;

    public DemoTouchListener(CloneImageActivity cutoutActivity) {
        this.activity = cutoutActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CloneImageActivity activity = this.activity;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Returning true for every event keeps the
        // gesture's later events coming to this listener.
        switch (motionEvent.getAction()) {
            case 0:
                activity.eraserView.setDemoView(true);
                break;
            case 1:
                activity.eraserView.setDemoView(false);
                break;
        }
        return true;
    }
}
