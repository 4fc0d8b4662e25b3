/*
 * Handles a pick in the ratio list. It moves the list's highlight, then either opens the custom
 * ratio dialog or applies the chosen aspect ratio to both the crop frame and the image.
 */
package app.crop.ui;

import app.background.editor.PlaceholderCallback;
import app.editor.listeners.panel.RatioAdapter;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public class CropAspectSelectListener implements RatioAdapter.RatioSelectListener {
    public final CropActivity activity;

    public CropAspectSelectListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    public void onPositionSelected(int itemPosition) {
        PlaceholderCallback presenter = this.activity.presenter;
        RatioAdapter ratioAdapter = ((CropActivity) presenter.presenter).ratioAdapter;
        // The old row is refreshed before selectedPosition changes and the new row after, so both
        // rows rebind with the right highlight.
        ratioAdapter.notifyItemChanged(ratioAdapter.selectedPosition);
        ratioAdapter.selectedPosition = itemPosition;
        ratioAdapter.notifyItemChanged(itemPosition);
        CropActivity cropActivity = (CropActivity) presenter.presenter;
        float curRatio = cropActivity.ratioAdapter.ratios[itemPosition];
        // A ratio of zero in the ratios array marks the entry that asks the user for a custom
        // ratio instead of applying one.
        if (curRatio == 0.0f) {
            cropActivity.showRatioDialog();
            return;
        }
        cropActivity.overlayView.setTargetAspectRatio(curRatio);
        cropActivity.cropImageView.setTargetAspectRatio(curRatio);
        cropActivity.updateResolutionText();
        cropActivity.animateToWrapScale();
    }
}
