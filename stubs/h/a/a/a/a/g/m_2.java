// Stand-in for GPUImageFilter (jp.co.cyberagent.android.gpuimage.filter), the base filter (called h.a.a.a.a.g.m_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class m_2 {

    /** runOnDraw: there is no GL thread, so the task runs at once. */
    public void i(Runnable runnable) {
        runnable.run();
    }

    /** setFloat(uniform, value): the value is kept in the filter's own field; there is no uniform to set. */
    public void k(int location, float value) {
    }
}
