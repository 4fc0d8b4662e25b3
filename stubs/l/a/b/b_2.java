// Stand-in for the task ImageGLSurfaceView.release queues in the CGE renderer (called l.a.b.b_2 in this build):
// drops the view's image.
package l.a.b;

import org.wysaid.view.ImageGLSurfaceView;

public class b_2 implements Runnable {

    public final ImageGLSurfaceView view;

    public b_2(ImageGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.a = null;
    }
}
