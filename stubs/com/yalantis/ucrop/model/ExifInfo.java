// Stand-in for com.yalantis.ucrop.model.ExifInfo (uCrop, not served): the source image's EXIF orientation.
package com.yalantis.ucrop.model;

public class ExifInfo {

    public final int exifOrientation;
    public final int exifDegrees;
    public final int exifTranslation;

    public ExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }
}
