// Stand-in for the task ImageGLSurfaceView.getResultBitmap queues in the CGE renderer (called l.a.b.a_2 in this build):
// hands a copy of the view's current image to the callback.
package l.a.b;

import android.graphics.Bitmap;

import org.wysaid.view.ImageGLSurfaceView;

public class a_2 implements Runnable {

    public final ImageGLSurfaceView view;
    public final ImageGLSurfaceView.f_2 callback;

    public a_2(ImageGLSurfaceView view, ImageGLSurfaceView.f_2 callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a(view.a == null ? null : view.a.copy(Bitmap.Config.ARGB_8888, true));
    }
}
