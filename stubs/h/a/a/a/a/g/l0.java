// Stand-in for GPUImageToonFilter (called h.a.a.a.a.g.l0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class l0 extends m_2 {
}
