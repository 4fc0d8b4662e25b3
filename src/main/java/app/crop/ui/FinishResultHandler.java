package app.crop.ui;

import android.app.Activity;
import android.content.Intent;

import app.crop.task.ActionTask;

/**
 * On finish, returns RESULT_OK with an empty intent and closes the crop activity; dismiss
 * does nothing.
 */
public class FinishResultHandler extends ActionTask {
    public final CropStateCallback owner;

    public FinishResultHandler(CropStateCallback cropStateCallback, androidx.appcompat.app.AppCompatActivity appCompatActivity) {
        super(appCompatActivity);
        this.owner = cropStateCallback;
    }

    @Override
    public void finishWithResult() {
        Intent intent = new Intent();
        this.owner.task.activity.setResult(Activity.RESULT_OK, intent);
        this.owner.task.activity.finish();
    }

    @Override
    public void onDismiss() {
    }
}
