// Stand-in for GPUImageSobelEdgeDetectionFilter (called h.a.a.a.a.g.i0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class i0 extends m_2 {

    public float lineSize = 1.0f;

    /** setLineSize. */
    public void o(float lineSize) {
        this.lineSize = lineSize;
    }
}
