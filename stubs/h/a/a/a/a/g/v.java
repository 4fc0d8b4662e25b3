// Stand-in for GPUImageHighlightShadowFilter (called h.a.a.a.a.g.v in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class v extends m_2 {

    public float shadows;
    public float highlights = 1.0f;

    /** setShadows. */
    public void l(float shadows) {
        this.shadows = shadows;
    }

    /** setHighlights. */
    public void m(float highlights) {
        this.highlights = highlights;
    }
}
