// Stand-in for GPUImage3x3ConvolutionFilter (called h.a.a.a.a.g.a_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class a_2 extends m_2 {

    /** The convolution kernel. */
    public float[] p;

    /** The kernel's uniform location. */
    public int q;
}
