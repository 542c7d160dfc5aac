/*
 * Small working replacement (org.obvivex.instafilter): one entry of the filter bar, naming its
 * filter type and the curve file ("manager name") the filter is built from.
 */
package org.obvivex.instafilter.resource;

import org.obvivex.lib.filter.gpu.GPUFilterType;
import org.obvivex.lib.resource.BaseResource;

public class FilterInfo extends BaseResource {

    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private boolean isShowText;
    private String showText;
    private String managerName;

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerName() {
        return managerName;
    }

    private android.graphics.Bitmap srcBitmap;

    /** The picture the filter's thumbnail is shown on. */
    public void setSrcBitmap(android.graphics.Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
    }
}
