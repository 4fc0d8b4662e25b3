// Stand-in for GPUImageFilterGroup (called h.a.a.a.a.g.q in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

import java.util.List;

public class q extends m_2 {

    public final List<m_2> filters;

    public q(List<m_2> filters) {
        // Null is kept here; GPUImage's group takes an empty list instead.
        this.filters = filters;
    }
}
