/*
 * Opens the crop activity's ratio dialog on click, the same dialog that the zero entry of the
 * ratio list opens.
 */
package app.crop.ui;

import android.view.View;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public final class FreeAspectClickListener implements View.OnClickListener {
    public final CropActivity activity;

    public FreeAspectClickListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showRatioDialog();
    }
}
