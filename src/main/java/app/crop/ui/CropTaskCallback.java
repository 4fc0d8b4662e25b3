package app.crop.ui;

import com.lorlalin.paste.photo.app.custom.CropActivity;

/**
 * Crop task callback holding the activity whose views the result runnables update.
 */
public class CropTaskCallback implements e.p.a.a.a_2 {
    public final CropActivity activity;

    public CropTaskCallback(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

}
