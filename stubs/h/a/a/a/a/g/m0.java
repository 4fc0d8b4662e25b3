// Stand-in for GPUImageTwoInputFilter, the base of filters with a second image (called h.a.a.a.a.g.m0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

import android.graphics.Bitmap;

public class m0 extends m_2 {

    public Bitmap bitmap;

    /** setBitmap. */
    public void l(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
