// Stand-in for GPUImageLookupFilter (called h.a.a.a.a.g.z in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class z extends m0 {
}
