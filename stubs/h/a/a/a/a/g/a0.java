// Stand-in for GPUImageNonMaximumSuppressionFilter (called h.a.a.a.a.g.a0 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class a0 extends m_2 {
}
