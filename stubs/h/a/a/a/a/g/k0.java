// Stand-in for a GPUImage filter with one value (value k, uniform l); which filter is not known (called h.a.a.a.a.g.k0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class k0 extends m_2 {

    /** The value. */
    public float k;

    /** Its uniform location. */
    public int l;
}
