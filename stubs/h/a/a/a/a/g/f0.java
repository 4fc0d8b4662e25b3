// Stand-in for GPUImageSharpenFilter (called h.a.a.a.a.g.f0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class f0 extends m_2 {

    public float sharpness;

    /** setSharpness. */
    public void l(float sharpness) {
        this.sharpness = sharpness;
    }
}
