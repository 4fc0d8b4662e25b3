// Stand-in for GPUImageHueFilter (called h.a.a.a.a.g.w in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class w extends m_2 {

    public float hue = 90.0f;

    /** setHue. */
    public void l(float hue) {
        this.hue = hue;
    }
}
