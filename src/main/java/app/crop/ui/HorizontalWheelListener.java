package app.crop.ui;

import com.lorlalin.paste.photo.app.check.pack.fragment.HorizontalProgressWheelView;
import com.lorlalin.paste.photo.app.custom.CropActivity;

/**
 * Holds the crop activity so it can receive horizontal progress wheel scroll events.
 */
public class HorizontalWheelListener implements HorizontalProgressWheelView.ScrollListener {
    public final CropActivity activity;

    public HorizontalWheelListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

}
