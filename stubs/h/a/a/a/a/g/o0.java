// Stand-in for GPUImageWeakPixelInclusionFilter (called h.a.a.a.a.g.o0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class o0 extends m_2 {
}
