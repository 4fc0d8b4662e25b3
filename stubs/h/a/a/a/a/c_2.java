// Stand-in for the set-filter task of GPUImageRenderer.setFilter (called h.a.a.a.a.c_2 in this build).
package h.a.a.a.a;

import h.a.a.a.a.g.m_2;

public class c_2 implements Runnable {

    public final e_2 renderer;
    public final m_2 filter;

    public c_2(e_2 renderer, m_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        // Only swaps the filter; GPUImage's task also destroys the old filter and initialises the
        // new one.
        renderer.filter = filter;
    }
}
