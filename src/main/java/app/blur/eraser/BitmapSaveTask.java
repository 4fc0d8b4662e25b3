/*
 * Runnable that writes a mutable ARGB_8888 copy of the controller's engine source bitmap to an
 * app-private file as a PNG, then hands the copy back through the given Handler. The source is
 * recycled right after being copied, so from then on the copy is the only usable bitmap. A failed
 * save is only logged and does not stop the hand-off.
 */
package app.blur.eraser;

import android.util.Log;

import app.util.MathUtils;

public final class BitmapSaveTask implements java.lang.Runnable {

    public final app.blur.eraser.VelneViaController target;

    public final java.lang.String fileName;

    public final android.os.Handler handler;

    @Override
    public final void run() {
        app.blur.eraser.VelneViaController controller = target;
        java.lang.String str = fileName;
        android.os.Handler handler = this.handler;
        app.velnevia.warp.MeshWarper meshWarper = controller.engine;
        android.graphics.Bitmap bitmap = meshWarper.srcBitmap.copy(android.graphics.Bitmap.Config.ARGB_8888, true);
        meshWarper.srcBitmap.recycle();
        try {
            java.io.OutputStream stream = controller.activity.openFileOutput(str, 0);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
            // A currentStep of -1 means the file just written is deleted again straight after
            // saving.
            if (controller.currentStep == -1) {
                controller.activity.deleteFile(str);
            }
        } catch (java.lang.Exception e) {
            Log.d("My", MathUtils.createBuilder("Error (save Bitmap): ").append(e.getMessage()).toString());
        }
        handler.post(new BitmapRecycler(controller, bitmap));
    }

    public BitmapSaveTask(app.blur.eraser.VelneViaController target, java.lang.String str, android.os.Handler handler) {
        this.target = target;
        this.fileName = str;
        this.handler = handler;
    }
}
