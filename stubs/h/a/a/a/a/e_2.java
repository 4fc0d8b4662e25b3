// Stand-in for GPUImageRenderer (jp.co.cyberagent.android.gpuimage.GPUImageRenderer, called h.a.a.a.a.e_2 in this build).
// No GL thread: queued tasks run at once; it holds the filter and the image.
package h.a.a.a.a;

import android.graphics.Bitmap;

import h.a.a.a.a.g.m_2;

public class e_2 {

    public m_2 filter;
    public Bitmap image;

    public e_2(m_2 filter) {
        this.filter = filter;
    }

    /** runOnDraw. */
    public void d(Runnable runnable) {
        runnable.run();
    }

    /** setImageBitmap(bitmap, recycle). */
    public void e(Bitmap bitmap, boolean recycle) {
        // recycle is ignored; GPUImage's renderer recycles the bitmap after upload when it is
        // true.
        image = bitmap;
    }
}
