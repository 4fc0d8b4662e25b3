// Stand-in for com.yalantis.ucrop.model.ExifInfo (uCrop, not served): only the type the app hands from the crop
// view to the crop parameters; this crop reads no EXIF, so it holds nothing.
package com.yalantis.ucrop.model;

public class ExifInfo {
}
