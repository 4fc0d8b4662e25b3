/*
 * Runnable that ends the editing screen with its result. It closes the preview panel if one is
 * shown, writes currentBitmap as a PNG to the app-private file "bitmap_beauty.png", and returns
 * that file name with RESULT_OK before finishing. If any step throws, the stack trace is printed
 * and the activity stays open.
 */
package app.drawing.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import app.editor.ui.sticker.PreviewPanel;
import com.lorlalin.paste.photo.app.check.properties.VelneViaActivity;

import java.io.FileOutputStream;

public final class SaveResultTask implements Runnable {
    public final VelneViaActivity activity;

    public SaveResultTask(VelneViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VelneViaActivity activity = this.activity;
        // A panel is only closed when panelShown is true and the panel is a PreviewPanel; other
        // panels are left open.
        if (this.activity.panelShown) {
            if (activity.panel instanceof PreviewPanel) {
                PreviewPanel previewPanel = (PreviewPanel) activity.panel;
                previewPanel.close();
            }

        }
        //logic save image
        try {
            // Mode 0 is Context.MODE_PRIVATE, so each save overwrites the previous file.
            FileOutputStream stream = activity.openFileOutput("bitmap_beauty.png", 0);
            // Quality 100 has no effect for PNG, which is lossless.
            activity.currentBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // The stream is closed before the result is set, so the file is fully written by the
            // time the caller reads it.
            stream.close();
            Intent intent = new Intent();
            // The extra carries only the file name, which the caller has to open from this app's
            // files directory.
            intent.putExtra("Result_Image_URI", "bitmap_beauty.png");
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
