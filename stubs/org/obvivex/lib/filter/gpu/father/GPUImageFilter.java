/*
 * Plain stand-in for the outside library's GPU filter base class (org.obvivex.lib). The GPU
 * renderer is not rebuilt: a filter only keeps its name and parameters; nothing is drawn with it.
 */
package org.obvivex.lib.filter.gpu.father;

import java.util.LinkedHashMap;
import java.util.Map;

public class GPUImageFilter {

    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public GPUImageFilter() {
    }

    public void setParameter(String name, Object value) {
        parameters.put(name, value);
    }
}
