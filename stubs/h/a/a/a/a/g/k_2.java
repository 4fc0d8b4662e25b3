// Stand-in for GPUImageEmbossFilter (a 3x3 convolution) (called h.a.a.a.a.g.k_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class k_2 extends a_2 {

    public float intensity = 1.0f;

    /** setIntensity. */
    public void n(float intensity) {
        // Only stores the value; GPUImage's emboss also rebuilds the 3x3 kernel from the
        // intensity.
        this.intensity = intensity;
    }
}
