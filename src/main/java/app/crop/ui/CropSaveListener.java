/*
 * Starts saving the crop on a click. It swaps the done button for a progress indicator, captures
 * the crop view's geometry and output settings, and runs a background crop task that reports to
 * CropTaskCallback.
 */
package app.crop.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.lorlalin.paste.photo.app.custom.CropActivity;
import com.yalantis.ucrop.util.RectUtils;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;
import com.yalantis.ucrop.task.BitmapCropTask;

public final class CropSaveListener implements View.OnClickListener {
    public final CropActivity activity;

    public CropSaveListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public final void onClick(View view) {
        CropActivity cropActivity = this.activity;
        cropActivity.findViewById(R.id.progressSave).setVisibility(View.VISIBLE);
        cropActivity.doneButton.setVisibility(View.INVISIBLE);
        GestureCropImageView cropImageView = cropActivity.cropImageView;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        CropTaskCallback callback = new CropTaskCallback(cropActivity);
        // Animations are stopped and the image is fitted to the crop frame without animation
        // first, so the state captured below matches what the frame covers.
        cropImageView.cancelAllAnimations();
        cropImageView.setImageToWrapCropBounds(false);
        // Captures the crop rectangle, the image's current corners as a rectangle, and its scale
        // and angle at this moment.
        com.yalantis.ucrop.model.ImageState imageState = new com.yalantis.ucrop.model.ImageState(cropImageView.cropRect,
                RectUtils.trapToRect(cropImageView.currentImageCorners), cropImageView.getCurrentScale(),
                cropImageView.getCurrentAngle());
        // Output is PNG at quality 100, bounded by the view's maximum result size, using the
        // view's input and output paths and its EXIF data.
        com.yalantis.ucrop.model.CropParameters cropParameters = new com.yalantis.ucrop.model.CropParameters(cropImageView.maxResultImageSizeX,
                cropImageView.maxResultImageSizeY, format, 100, cropImageView.getImageInputPath(),
                cropImageView.getImageOutputPath(), cropImageView.getExifInfo());
        // The thread pool executor lets this crop run alongside other async tasks instead of
        // queueing behind them on AsyncTask's serial default.
        new BitmapCropTask(cropImageView.getViewBitmap(), imageState, cropParameters, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
