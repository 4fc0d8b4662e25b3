// Stand-in for GPUImageCrosshatchFilter (called h.a.a.a.a.g.i_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class i_2 extends m_2 {

    public float crossHatchSpacing = 0.03f;

    /** The line width. */
    public float m = 0.003f;

    /** Its uniform location. */
    public int n;

    /** setCrossHatchSpacing. */
    public void l(float crossHatchSpacing) {
        // Stored as given; GPUImage raises it to at least one pixel's width.
        this.crossHatchSpacing = crossHatchSpacing;
    }
}
