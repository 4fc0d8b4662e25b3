/*
 * Touch handler that hides the frame photo while a finger is down and restores the opacity chosen
 * on the transparency seek bar on release.
 */
package app.frame.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.lorlalin.paste.photo.app.check.pack.fragment.inter.FrameFragment;

import java.util.Objects;

public final class FrameAlphaTouchListener implements View.OnTouchListener {
    public final FrameFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        FrameFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Action 0 is MotionEvent.ACTION_DOWN; alpha 0 makes the photo paint invisible.
        if (motionEvent.getAction() == 0) {
            fragment.frameView.photoPaint.setAlpha(0);
            fragment.frameView.invalidate();
        }
        // Action 1 is ACTION_UP; the seek bar progress becomes the paint alpha, so its range must
        // stay within 0–255.
        if (motionEvent.getAction() == 1) {
            fragment.frameView.photoPaint.setAlpha(fragment.sbTransparent.getProgress());
            fragment.frameView.invalidate();
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }

    public FrameAlphaTouchListener(FrameFragment fragment) { this.fragment = fragment; }
}
