package video.best.libstickercamera.filter;

import java.util.List;

import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

/**
 * The filters applied to the camera picture, in order. The GPU renderer is not rebuilt, so the
 * chain only keeps the filters and their parameters for the preview view.
 */
public class FilterChain extends GPUImageFilter {

    private final List<GPUImageFilter> filters;
    private boolean autoUpdate;

    public FilterChain(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    public void addFilter(GPUImageFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    public List<GPUImageFilter> getFilters() {
        return filters;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }
}
