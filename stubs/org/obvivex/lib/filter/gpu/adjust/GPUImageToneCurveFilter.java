/*
 * Plain stand-in (org.obvivex.lib) for a tone-curve filter built from a Photoshop .acv curve file:
 * it keeps the curve file name and its bytes as parameters; no GPU work is done.
 */
package org.obvivex.lib.filter.gpu.adjust;

import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

public class GPUImageToneCurveFilter extends GPUImageFilter {

    public GPUImageToneCurveFilter(String curveFile, byte[] curveData) {
        setParameter("curveFile", curveFile);
        setParameter("curveData", curveData);
    }
}
