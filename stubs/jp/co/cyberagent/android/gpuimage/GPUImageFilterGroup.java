// Stand-in for the GPUImage filter group: no OpenGL on the test host, so the group only keeps
// its filters in order.
package jp.co.cyberagent.android.gpuimage;

import java.util.ArrayList;
import java.util.List;

/** A chain of filters applied in the order they were added. */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

    public void addFilter(GPUImageFilter filter) {
        filters.add(filter);
    }

    /** The filters in the order added. */
    public List<GPUImageFilter> getFilters() {
        return filters;
    }
}
