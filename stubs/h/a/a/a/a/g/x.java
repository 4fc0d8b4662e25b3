// Stand-in for GPUImageKuwaharaFilter (called h.a.a.a.a.g.x in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class x extends m_2 {
}
