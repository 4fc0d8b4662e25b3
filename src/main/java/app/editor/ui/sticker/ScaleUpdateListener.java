package app.editor.ui.sticker;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;

import com.lorlalin.paste.photo.app.check.pack.base.listener.StickerFragment;

import app.ads2.MatrixUtil;

/**
 * Animates the image scale back: each step scales the image matrix about the image centre from
 * its current scale to the animated one.
 */
public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final StickerFragment.StickerDrawView owner;

    public ScaleUpdateListener(StickerFragment.StickerDrawView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float target = (Float) animator.getAnimatedValue();
        Matrix matrix = owner.outerFragmentRef().imageMatrix;
        // Scaling by target/current makes the matrix scale equal target. For example, current 2
        // and target 1.5 post a factor of 0.75.
        float current = MatrixUtil.getScale(matrix);
        // A zero scale would divide by zero. That step leaves the matrix as it is but still
        // redraws.
        if (current != 0.0f) {
            // The pivot at the image centre keeps the image in place while it scales.
            PointF center = owner.getCenterOfImage();
            matrix.postScale(target / current, target / current, center.x, center.y);
        }
        owner.updateRects();
        owner.invalidate();
    }
}
