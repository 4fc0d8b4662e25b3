/*
 * Decodes a file from the activity's private files directory into a mutable bitmap on whatever
 * thread runs it, which MatrixUtil.loadBitmapAsync makes a new thread. The result is posted to the
 * listener on the UI thread, together with the view width and height fixed at construction. If the
 * file is missing or the data cannot be decoded, the listener gets null with the same dimensions.
 */
package app.ads2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.editor.callback.BitmapReadyListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapLoadTask implements Runnable {
    public final BitmapReadyListener listener;
    public final int width;
    public final int height;
    public final Activity activity;
    public final String fileName;

    /**
     * The dimensions are not used for decoding; they are only passed back so the listener knows
     * which view the bitmap was requested for.
     */
    public BitmapLoadTask(BitmapReadyListener listener, int viewWidth, int viewHeight, Activity activity, String fileName) {
        this.listener = listener;
        this.width = viewWidth;
        this.height = viewHeight;
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        try {
            File f = new File(activity.getFilesDir(), fileName);
            FileInputStream fis = new FileInputStream(f);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // make bitmap mutable
            options.inMutable = true;
            // BitmapFactory.decodeStream returns null rather than throwing when the stream holds
            // no decodable image, which the next check routes to the null callback.
            final Bitmap output = BitmapFactory.decodeStream(fis, null, options);
            if (output == null) {
                activity.runOnUiThread(new NullBitmapCallbackAlt());
                return;
            }
            // inMutable is a request the decoder may not honor, so an immutable result is copied
            // into a mutable ARGB_8888 bitmap and the original is recycled, since only the copy is
            // delivered.
            if (!output.isMutable()) {
                Bitmap mutable = output.copy(Bitmap.Config.ARGB_8888, true);
                output.recycle();
                activity.runOnUiThread(() -> listener.onBitmapReady(
                        mutable,
                        BitmapLoadTask.this.width, BitmapLoadTask.this.height));
            } else {
                activity.runOnUiThread(() -> listener.onBitmapReady(
                        output,
                        BitmapLoadTask.this.width, BitmapLoadTask.this.height));
            }
        } catch (FileNotFoundException e) {
            // A missing file is reported to the listener as a null bitmap before the stack trace
            // is printed, so the caller is never left waiting.
            activity.runOnUiThread(new NullBitmapCallback());
            e.printStackTrace();
        }
    }

    /**
     * Delivers a null bitmap on the UI thread when decoding fails; NullBitmapCallback below does
     * the same for a missing file.
     */
    public class NullBitmapCallbackAlt implements Runnable {
        public void run() {
            BitmapLoadTask.this.listener.onBitmapReady(null, BitmapLoadTask.this.width, BitmapLoadTask.this.height);
        }
    }
    public class NullBitmapCallback implements Runnable {
        public void run() {
            BitmapLoadTask.this.listener.onBitmapReady(null, BitmapLoadTask.this.width, BitmapLoadTask.this.height);
        }
    }
}
