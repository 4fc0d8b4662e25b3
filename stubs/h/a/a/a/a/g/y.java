// Stand-in for GPUImageLaplacianFilter (called h.a.a.a.a.g.y in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class y extends m_2 {
}
