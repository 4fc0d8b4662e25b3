/*
 * On each animation frame, writes the animated value into the vertical translation of the
 * fragment's imageMatrix while keeping its other entries, then refreshes the draw view's
 * rectangles and redraws it.
 */
package app.editor.ui.sticker;

import android.animation.ValueAnimator;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

public final class StickerMatrixListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerFragment.StickerDrawView owner;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce float values, because the value is cast to Float.
        float translateY = (Float) animator.getAnimatedValue();
        float[] values = new float[9];
        this.owner.outerFragmentRef().imageMatrix.getValues(values);
        // index 5 is the vertical translation of the matrix
        values[5] = translateY;
        this.owner.outerFragmentRef().imageMatrix.setValues(values);
        // The rectangles are updated after the matrix, so the redraw uses the new position.
        this.owner.updateRects();
        this.owner.invalidate();
    }

    public StickerMatrixListener(StickerFragment.StickerDrawView owner) {
        this.owner = owner;
    }
}
