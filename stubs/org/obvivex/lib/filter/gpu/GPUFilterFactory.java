/*
 * Small working replacement (org.obvivex.lib): builds the filter for a curve file in the assets.
 * The curve bytes are read and kept with the filter; a missing file leaves them null.
 */
package org.obvivex.lib.filter.gpu;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.obvivex.lib.filter.gpu.adjust.GPUImageToneCurveFilter;
import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

public class GPUFilterFactory {

    public static GPUImageFilter createFilter(Context context, String curveFile) {
        byte[] data = null;
        if (curveFile != null) {
            try (InputStream in = context.getAssets().open(curveFile)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } catch (IOException e) {
                data = null;
            }
        }
        return new GPUImageToneCurveFilter(curveFile, data);
    }
}
