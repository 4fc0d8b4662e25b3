// Stand-in for GPUImageGammaFilter (called h.a.a.a.a.g.r in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class r extends m_2 {

    public float gamma = 1.0f;

    /** setGamma. */
    public void l(float gamma) {
        this.gamma = gamma;
    }
}
