// Stand-in for GPUImageBrightnessFilter (called h.a.a.a.a.g.c_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class c_2 extends m_2 {

    public float brightness;

    public c_2(float brightness) {
        this.brightness = brightness;
    }

    /** setBrightness. */
    public void l(float brightness) {
        this.brightness = brightness;
    }
}
