/*
 * Adds 90 degrees to the image's rotation on each click, then refits it to the crop frame, updates
 * the angle label and animates the scale to fit.
 */
package app.crop.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public final class Rotate90ClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public Rotate90ClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        // The turn adds to the current angle, so 30 degrees becomes 120.
        cropActivity.cropImageView.postRotate(90.0f);
        cropActivity.cropImageView.setImageToWrapCropBounds(true);
        cropActivity.setRotationText(cropActivity.cropImageView.getCurrentAngle());
        cropActivity.animateToWrapScale();
    }
}
