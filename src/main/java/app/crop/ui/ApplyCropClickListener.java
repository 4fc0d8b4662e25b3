/*
 * Forwards a click on its view to the crop activity's applyCrop, keeping only that activity
 * reference.
 */
package app.crop.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public final class ApplyCropClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public ApplyCropClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyCrop();
    }
}
