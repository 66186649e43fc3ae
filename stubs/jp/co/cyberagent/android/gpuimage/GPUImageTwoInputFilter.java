// Stand-in for the GPUImage two-input filter: no OpenGL on the test host, so the second input
// bitmap is only kept, never blended.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/** A filter with a second input image. */
public class GPUImageTwoInputFilter extends GPUImageFilter {
    private Bitmap bitmap;

    /** Keeps the second input image. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The second input image last given to {@link #setBitmap}, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
