/*
 * Runnable whose run calls recycle on the bitmap passed at construction, freeing its pixels on
 * whichever thread runs it.
 */
package app.blur.eraser;

import android.graphics.Bitmap;

public class BitmapRecycler implements Runnable {

    public final Bitmap bitmap;

    public BitmapRecycler(VelneViaController controller, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        bitmap.recycle();
    }
}
