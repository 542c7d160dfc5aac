package video.best.libstickercamera.filter.effect;

import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

/**
 * Darkened corners; a plain stand-in for the GPU filter that keeps its name only.
 */
public class VignetteFilter extends GPUImageFilter {

    public VignetteFilter() {
        setParameter("name", "vignette");
    }
}
