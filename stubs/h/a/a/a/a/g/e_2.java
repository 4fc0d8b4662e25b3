// Stand-in for GPUImageCGAColorspaceFilter (called h.a.a.a.a.g.e_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class e_2 extends m_2 {
}
