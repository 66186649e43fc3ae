// Stand-in for the GPUImage Difference blend filter: no OpenGL on the test host, so nothing is blended.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter { }
