// Stand-in for GPUImageSmoothToonFilter (called h.a.a.a.a.g.h0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class h0 extends m_2 {
}
