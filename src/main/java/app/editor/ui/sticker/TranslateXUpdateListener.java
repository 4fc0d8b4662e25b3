/*
 * On each animation frame, writes the animated value into the image matrix's horizontal
 * translation, leaving scale and vertical offset as they are, then re-lays the stickers and
 * redraws.
 */
package app.editor.ui.sticker;

import android.animation.ValueAnimator;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

/**
 * Animates the image's horizontal offset back (StickerMatrixListener does the vertical one).
 */
public class TranslateXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerFragment.StickerDrawView owner;

    public TranslateXUpdateListener(StickerFragment.StickerDrawView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float translateX = (Float) animator.getAnimatedValue();
        float[] values = new float[9];
        owner.outerFragmentRef().imageMatrix.getValues(values);
        // Index 2 of the 3x3 values is the x translation; the animated value replaces the offset
        // rather than adding to it.
        values[2] = translateX;
        owner.outerFragmentRef().imageMatrix.setValues(values);
        owner.updateRects();
        owner.invalidate();
    }
}
