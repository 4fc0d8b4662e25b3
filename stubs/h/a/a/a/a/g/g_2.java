// Stand-in for a colour filter without parameters between CGAColorspace and Contrast (GPUImageColorInvertFilter or GPUImageColorMatrixFilter) (called h.a.a.a.a.g.g_2 in this build). Holds its parameters; renders nothing.
package h.a.a.a.a.g;

public class g_2 extends m_2 {
}
