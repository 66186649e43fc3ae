// Stand-in for the GPUImage view: the real view renders with OpenGL, which the test host lacks,
// so this one shows the given image unfiltered in an ImageView and only keeps the filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Shows an image and holds the filter set on it; the filter is not applied. */
public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImageView(Context context) {
        this(context, null);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the image. */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** Keeps the filter; nothing is rendered with it. */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    /**
     * A mutable ARGB_8888 copy of the shown image, unfiltered (no GL here), or null when no
     * image was set.
     */
    public Bitmap capture() throws InterruptedException {
        return image == null ? null : image.copy(Bitmap.Config.ARGB_8888, true);
    }
}
