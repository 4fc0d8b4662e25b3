/*
 * State shared by the draw tasks, which fill canvas, read effectBuilder, write the result fields
 * and post follow-up work on handler.
 */
package e.m.a.slim.draw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;

public class BitmapHolder {

    /**
     * Handler() binds to the looper of the thread that creates it.
     */
    public final Handler handler = new Handler();
    public BitmapListener listener;
    public Bitmap bitmap;
    public h.a.a.a.a.a_2 effectBuilder;
    public Canvas canvas;
    public Runnable postTask;
    public Bitmap resultBitmap;
    public Canvas resultCanvas;

    public interface BitmapListener {
    }
}
