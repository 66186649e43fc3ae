// Stand-in for the GPUImage Hue blend filter: no OpenGL on the test host, so nothing is blended.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter { }
