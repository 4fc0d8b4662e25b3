// Stand-in for GPUImageGrayscaleFilter (called h.a.a.a.a.g.u in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class u extends m_2 {
}
