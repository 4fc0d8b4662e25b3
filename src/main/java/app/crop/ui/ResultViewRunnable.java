/*
 * Posted to the UI thread after a successful crop; it hides the save progress and shows the done
 * button, the same change ProgressHideRunnable makes on failure.
 */
package app.crop.ui;

import android.view.View;

import com.sweet.camera.selfie.squid.game.photo.editor.automatic.background.changer.R;

public final class ResultViewRunnable implements Runnable {
    public final CropTaskCallback callback;

    public ResultViewRunnable(CropTaskCallback cropTaskCallback) {
        this.callback = cropTaskCallback;
    }

    @Override
    public final void run() {
        CropTaskCallback cropTaskCallback = this.callback;
        cropTaskCallback.activity.findViewById(R.id.progressSave).setVisibility(View.INVISIBLE);
        cropTaskCallback.activity.doneButton.setVisibility(View.VISIBLE);
    }
}
