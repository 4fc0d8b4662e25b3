/*
 * Saves the eraser view's result bitmap as a lossless PNG to the activity's private file "temp",
 * then finishes the activity with RESULT_OK. If the file cannot be opened or written, the stack
 * trace is printed and the activity stays open with no result set.
 */
package app.editor.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lorlalin.paste.photo.app.check.pack.base.pesenter.CloneImageActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class SaveCroppedImageTask implements Runnable {
    public final CloneImageActivity activity;

    public SaveCroppedImageTask(CloneImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            OutputStream stream = activity.openFileOutput("temp", 0);
            activity.eraserView.getResultBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            // The Intent is empty but not null, so a handler that returns early on null data, as
            // MotionEditFragment.onActivityResult does, still reads "temp".
            activity.setResult(Activity.RESULT_OK, new Intent());
            activity.finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
