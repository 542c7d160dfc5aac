package video.best.libstickercamera.filter;

import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

/**
 * The vintage look used by the "Vivien" and "Audrey" filters; a plain stand-in for the GPU
 * filter that keeps its name only.
 */
public class VintageFilter extends GPUImageFilter {

    public VintageFilter() {
        setParameter("name", "vintage");
    }
}
