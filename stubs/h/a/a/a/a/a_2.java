// Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage, called h.a.a.a.a.a_2 in this build).
// The real class needs OpenGL ES 2 and EGL; this one keeps the image and the filter and does no rendering.
package h.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;

import h.a.a.a.a.g.m_2;

public class a_2 {

    /** The renderer. */
    public final e_2 a;

    /** The filter last set. */
    public m_2 b;

    /** The current image. */
    public Bitmap c;

    public a_2(Context context) {
        b = new m_2();
        a = new e_2(b);
    }

    /** setFilter. */
    public void b(m_2 filter) {
        b = filter;
        a.d(new c_2(a, filter));
    }

    /** setImage. */
    public void c(Bitmap bitmap) {
        c = bitmap;
        a.e(bitmap, false);
    }

    /** getBitmapWithFilterApplied: a copy of the current image, unfiltered. */
    public Bitmap a() {
        return c.copy(Bitmap.Config.ARGB_8888, true);
    }
}
