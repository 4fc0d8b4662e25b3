/*
 * Links the rotation wheel to the crop image. A drag stops running animations, rotates the image
 * step by step while keeping the angle label current, and refits the image to the crop frame when
 * it ends.
 */
package app.crop.ui;

import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;
import com.lorlalin.paste.photo.app.custom.CropActivity;

public class HorizontalWheelListener implements HorizontalProgressWheelView.ScrollingListener {
    public final CropActivity activity;

    public HorizontalWheelListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onScrollStart() {
        activity.cropImageView.cancelAllAnimations();
    }

    /** The wheel turns the image by the degrees it was dragged. */
    @Override
    public void onScroll(float delta, float totalDistance) {
        activity.cropImageView.postRotate(delta);
        activity.setRotationText(activity.cropImageView.getCurrentAngle());
    }

    @Override
    public void onScrollEnd() {
        // Refitting with animation waits until the drag ends, so each scroll step only rotates.
        activity.cropImageView.setImageToWrapCropBounds(true);
    }
}
