// Stand-in for GPUImageDirectionalSobelEdgeDetectionFilter (called h.a.a.a.a.g.j_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class j_2 extends m_2 {
}
