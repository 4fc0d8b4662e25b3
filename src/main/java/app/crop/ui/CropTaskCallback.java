/*
 * Receives the background crop's outcome. On success it restores the done button and then closes
 * the activity with a result; on failure it only restores the done button.
 */
package app.crop.ui;

import android.net.Uri;

import com.lorlalin.paste.photo.app.custom.CropActivity;

public class CropTaskCallback implements com.yalantis.ucrop.callback.BitmapCropCallback {
    public final CropActivity activity;

    public CropTaskCallback(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    /** The crop is written; the save progress gives way to the done button again. */
    @Override
    public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        activity.runOnUiThread(new ResultViewRunnable(this));
        new CropStateCallback(this).onCropSaved();
    }

    @Override
    public void onCropFailure(Throwable t) {
        // Failure shows no message; the done button comes back so the save can be tried again.
        activity.runOnUiThread(new ProgressHideRunnable(this));
    }
}
