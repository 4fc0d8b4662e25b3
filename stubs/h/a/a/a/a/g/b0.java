// Stand-in for GPUImagePixelationFilter (one value 1..100: the pixel size) (called h.a.a.a.a.g.b0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class b0 extends m_2 {

    /** The pixel size. */
    public float m = 1.0f;

    /** Its uniform location. */
    public int n;
}
