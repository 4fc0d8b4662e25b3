// Stand-in for com.yalantis.ucrop.model.CropParameters (uCrop, not served): output limits, format and output path of a crop
// (the input path and EXIF the app passes are not needed).
package com.yalantis.ucrop.model;

import android.graphics.Bitmap;

public class CropParameters {

    public final int maxResultImageSizeX;
    public final int maxResultImageSizeY;
    public final Bitmap.CompressFormat compressFormat;
    public final int compressQuality;
    public final String imageOutputPath;

    public CropParameters(int maxResultImageSizeX, int maxResultImageSizeY, Bitmap.CompressFormat compressFormat,
                          int compressQuality, String imageInputPath, String imageOutputPath, ExifInfo exifInfo) {
        this.maxResultImageSizeX = maxResultImageSizeX;
        this.maxResultImageSizeY = maxResultImageSizeY;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.imageOutputPath = imageOutputPath;
    }
}
