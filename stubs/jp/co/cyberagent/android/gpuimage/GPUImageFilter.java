// Stand-in for the GPUImage filter base class: the real library renders with OpenGL, which the
// test host lacks, so this filter only records its settings and renders nothing.
package jp.co.cyberagent.android.gpuimage;

/** Base class of all filters. */
public class GPUImageFilter {
    public GPUImageFilter() {
    }
}
