// Stand-in for com.yalantis.ucrop.task.BitmapCropTask (uCrop, not served): cuts the crop frame out of the image,
// in the image's own resolution (capped by the maximum result size), and writes it to the output path.
package com.yalantis.ucrop.task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.CropParameters;
import com.yalantis.ucrop.model.ImageState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Works from the view's bitmap alone, whereas uCrop decodes and crops the input file and copies
 * its EXIF to the output.
 */
public class BitmapCropTask extends AsyncTask<Void, Void, Throwable> {

    private final Bitmap viewBitmap;
    private final ImageState imageState;
    private final CropParameters cropParameters;
    private final BitmapCropCallback callback;
    private int offsetX, offsetY, width, height;

    public BitmapCropTask(Bitmap viewBitmap, ImageState imageState, CropParameters cropParameters, BitmapCropCallback callback) {
        this.viewBitmap = viewBitmap;
        this.imageState = imageState;
        this.cropParameters = cropParameters;
        this.callback = callback;
    }

    @Override
    protected Throwable doInBackground(Void... params) {
        try {
            // Both cases give one IllegalStateException here, whereas uCrop throws a
            // NullPointerException for a null or recycled bitmap.
            if (viewBitmap == null || imageState.cropRect.isEmpty()) {
                throw new IllegalStateException("Nothing to crop");
            }
            RectF crop = imageState.cropRect;
            RectF image = imageState.currentImageRect;
            float scale = imageState.currentScale;
            width = Math.max(1, Math.round(crop.width() / scale));
            height = Math.max(1, Math.round(crop.height() / scale));
            float limit = 1f;
            if (cropParameters.maxResultImageSizeX > 0 && width > cropParameters.maxResultImageSizeX) {
                limit = (float) cropParameters.maxResultImageSizeX / width;
            }
            if (cropParameters.maxResultImageSizeY > 0 && height * limit > cropParameters.maxResultImageSizeY) {
                limit = (float) cropParameters.maxResultImageSizeY / height;
            }
            width = Math.max(1, Math.round(width * limit));
            height = Math.max(1, Math.round(height * limit));
            offsetX = Math.round((crop.left - image.left) / scale);
            offsetY = Math.round((crop.top - image.top) / scale);

            // the image as it is on screen (centred on its bounds, turned and scaled), then the frame moved to the origin
            Matrix matrix = new Matrix();
            matrix.postTranslate(-viewBitmap.getWidth() / 2f, -viewBitmap.getHeight() / 2f);
            matrix.postRotate(imageState.currentAngle);
            matrix.postScale(scale, scale);
            matrix.postTranslate(image.centerX() - crop.left, image.centerY() - crop.top);
            matrix.postScale(width / crop.width(), height / crop.height());
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            new Canvas(result).drawBitmap(viewBitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

            OutputStream out = new FileOutputStream(cropParameters.imageOutputPath);
            try {
                result.compress(cropParameters.compressFormat, cropParameters.compressQuality, out);
            } finally {
                out.close();
            }
            result.recycle();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    @Override
    protected void onPostExecute(Throwable t) {
        if (callback == null) {
            return;
        }
        if (t == null) {
            callback.onBitmapCropped(Uri.fromFile(new File(cropParameters.imageOutputPath)), offsetX, offsetY, width, height);
        } else {
            callback.onCropFailure(t);
        }
    }
}
