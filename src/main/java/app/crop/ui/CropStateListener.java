/*
 * Keeps a reference to the crop activity for the crop state view's listener interface and adds no
 * behaviour here.
 */
package app.crop.ui;

import com.lorlalin.paste.photo.app.custom.CropActivity;
import com.bramerel.editor.features.picphoto.crop.CropStateView;

public final class CropStateListener implements CropStateView.StateListener {
    public final CropActivity activity;

    public CropStateListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
