// Stand-in for GPUImageSaturationFilter (called h.a.a.a.a.g.d0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class d0 extends m_2 {

    public float saturation = 1.0f;

    /** setSaturation. */
    public void l(float saturation) {
        this.saturation = saturation;
    }
}
