/*
 * Writes a history bitmap as a PNG to the app's private file storage under the given name, then
 * recycles it, so callers must not use the bitmap afterwards.
 */
package app.editor.gallery;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.OutputStream;

import app.util.MathUtils;

public final class SaveBitmapRunnable implements Runnable {
    public final HeightTool tool;
    public final String filename;
    public final Bitmap bitmap;

    public SaveBitmapRunnable(HeightTool aiPhotoEditorActivity, String str, Bitmap bitmap) {
        this.tool = aiPhotoEditorActivity;
        this.filename = str;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        HeightTool aiPhotoEditorActivity = this.tool;
        String filename = this.filename;
        Bitmap bitmap = this.bitmap;
        try {
            // Mode 0 is MODE_PRIVATE, which overwrites any existing file with the same name.
            OutputStream out = aiPhotoEditorActivity.activity.openFileOutput(filename, 0);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            bitmap.recycle();
            out.close();
            // If historyTop is -1 once the write is done, the file just written is deleted again.
            if(aiPhotoEditorActivity.historyTop == -1) {
                aiPhotoEditorActivity.activity.deleteFile(filename);
            }
        } catch (Exception e) {
            Log.d("My", MathUtils.createBuilder("Error (save Bitmap): ").append(e.getMessage()).toString());
        }
    }
}
