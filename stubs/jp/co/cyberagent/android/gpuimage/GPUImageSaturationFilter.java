// Stand-in for the GPUImage saturation filter: no OpenGL on the test host, so the saturation is
// only kept.
package jp.co.cyberagent.android.gpuimage;

/** Saturation filter; 0 means grayscale, 1 leaves the image as it is. */
public class GPUImageSaturationFilter extends GPUImageFilter {
    private final float saturation;

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }
}
