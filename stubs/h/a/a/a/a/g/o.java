// Stand-in for the task GPUImageFilter.setUniformMatrix3f queues (sets a 3x3 matrix uniform) (called h.a.a.a.a.g.o in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class o implements Runnable {

    public final m_2 filter;
    public final int location;
    public final float[] matrix;

    public o(m_2 filter, int location, float[] matrix) {
        this.filter = filter;
        this.location = location;
        this.matrix = matrix;
    }

    /** No GL: nothing to upload; the kernel stays in the filter's field. */
    @Override
    public void run() {
    }
}
