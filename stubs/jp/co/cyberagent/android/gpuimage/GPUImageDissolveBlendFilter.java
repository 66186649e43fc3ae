// Stand-in for the GPUImage Dissolve blend filter: no OpenGL on the test host, so nothing is blended.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDissolveBlendFilter extends GPUImageTwoInputFilter { }
