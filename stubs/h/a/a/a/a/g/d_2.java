// Stand-in for GPUImageBulgeDistortionFilter (judged by its place in the alphabet; two values: radius and scale) (called h.a.a.a.a.g.d_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class d_2 extends m_2 {

    /** The radius. */
    public float k;

    /** Its uniform location. */
    public int l;

    /** The scale. */
    public float m;

    /** Its uniform location. */
    public int n;
}
