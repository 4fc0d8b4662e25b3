/*
 * Resets rotation on click. The image turns back to zero degrees and is refitted to the crop
 * frame, the angle label updates, and the scale animates to fit.
 */
package app.crop.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public final class ResetRotateClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public ResetRotateClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        // Rotates back by the current angle, bringing it to zero.
        cropActivity.cropImageView.postRotate(-cropActivity.cropImageView.getCurrentAngle());
        cropActivity.cropImageView.setImageToWrapCropBounds(true);
        cropActivity.setRotationText(cropActivity.cropImageView.getCurrentAngle());
        cropActivity.animateToWrapScale();
    }
}
