// Stand-in for GPUImageContrastFilter (called h.a.a.a.a.g.h_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class h_2 extends m_2 {

    /**
     * The default here is 1.0; GPUImage's no-argument constructor uses 1.2.
     */
    public float contrast = 1.0f;

    /** setContrast. */
    public void l(float contrast) {
        this.contrast = contrast;
    }
}
