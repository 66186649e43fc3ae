// Stand-in for the GPUImage Darken blend filter: no OpenGL on the test host, so nothing is blended.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDarkenBlendFilter extends GPUImageTwoInputFilter { }
