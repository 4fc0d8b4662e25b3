/*
 * Applies each frame of a scale animation to the crop image, zooming about the centre of the crop
 * rectangle.
 */
package app.crop.ui;

import android.animation.ValueAnimator;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CropActivity activity;

    public ScaleUpdateListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CropActivity cropActivity = this.activity;
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        // Scale relative to the value applied on the previous frame.
        float scaleDelta = floatValue / cropActivity.currentScale;
        // Starting from 1.0, frames of 1.2 then 1.5 give deltas of 1.2 and 1.25, for a total of
        // 1.5. currentScale must hold the start value before the animation runs.
        cropActivity.currentScale = floatValue;
        cropActivity.cropImageView.postScale(scaleDelta, cropActivity.cropImageView.cropRect.centerX(), cropActivity.cropImageView.cropRect.centerY());
    }
}
