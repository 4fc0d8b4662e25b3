package app.editor.ui.sticker;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the photo closes the colour panel; the touch itself goes on to the image.
 */
public final class TouchListener implements View.OnTouchListener {
    public final SkinColorState state;

    public TouchListener(SkinColorState state) {
        this.state = state;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the down of a gesture closes the panel; the moves that follow change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN && state.isSkinColorVisible) {
            state.rltSkinColor.setVisibility(View.INVISIBLE);
            state.isSkinColorVisible = false;
        }
        // Returning false leaves the event unconsumed, so the image still gets the whole gesture.
        return false;
    }
}
