// Stand-in for GPUImagePosterizeFilter (called h.a.a.a.a.g.c0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class c0 extends m_2 {

    public int colorLevels = 10;

    /** setColorLevels. */
    public void l(int colorLevels) {
        this.colorLevels = colorLevels;
    }
}
