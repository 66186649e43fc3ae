// Stand-in for the GPUImage Screen blend filter: no OpenGL on the test host, so nothing is blended.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageScreenBlendFilter extends GPUImageTwoInputFilter { }
