// Stand-in for GPUImageSketchFilter (called h.a.a.a.a.g.g0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class g0 extends m_2 {
}
