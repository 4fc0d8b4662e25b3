package app.crop.ui;

import com.bramerel.editor.features.picphoto.crop.CropStateView;

/**
 * Links CropStateView callbacks to the crop task callback and, through it, to the activity.
 */
public class CropStateCallback implements CropStateView.StateCallback {
    public final CropTaskCallback task;

    public CropStateCallback(CropTaskCallback cropTaskCallback) {
        this.task = cropTaskCallback;
    }

    /** The crop is in files/temp: the screen closes with RESULT_OK behind the interstitial. */
    @Override
    public void onCropSaved() {
        new FinishResultHandler(this, task.activity).execute();
    }
}
