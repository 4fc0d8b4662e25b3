// Stand-in for GPUImageSepiaToneFilter (called h.a.a.a.a.g.e0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class e0 extends m_2 {

    public float intensity = 1.0f;

    /** setIntensity. */
    public void l(float intensity) {
        this.intensity = intensity;
    }
}
