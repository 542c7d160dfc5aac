package video.best.libstickercamera.activity;

import android.view.View;

import org.obvivex.instafilter.resource.FilterInfo;
import org.obvivex.lib.filter.gpu.GPUFilterFactory;
import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

import video.best.libstickercamera.filter.VintageFilter;
import video.best.libstickercamera.util.CameraConfig;
import video.best.libstickercamera.widget.filterbar.FilterBarTheme2View;

/**
 * Maps a selected filter to a GPU filter. Null filterInfo is ignored.
 */
class FilterSelectListener implements FilterBarTheme2View.OnFilterBarThemeItemClickListener {
    final TemplateStickerCameraActivity activity;
    FilterSelectListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, FilterInfo filterInfo) {
        if (filterInfo != null) {
            this.activity.gpuFilterType = filterInfo.getFilterType();
            CameraConfig.setFilterType(this.activity.gpuFilterType);
            this.activity.showFilterName(filterInfo.getName());
            this.activity.filterName = filterInfo.getName();
            // By default the filter is not custom and is marked dirty. The two vintage names below
            // reverse both flags.
            this.activity.isVintageFilter = false;
            this.activity.isFilterSwitched = true;
            if ("Original".equals(this.activity.filterName)) {
                this.activity.gpuImageFilter = new GPUImageFilter();
            } else if ("Vivien".equals(this.activity.filterName)) {
                this.activity.gpuImageFilter = new VintageFilter();
                this.activity.isVintageFilter = true;
                this.activity.isFilterSwitched = false;
            } else if ("Audrey".equals(this.activity.filterName)) {
                this.activity.gpuImageFilter = new VintageFilter();
                this.activity.isVintageFilter = true;
                this.activity.isFilterSwitched = false;
            } else {
                // Any other name is built from its manager name by GPUFilterFactory.
                this.activity.gpuImageFilter = GPUFilterFactory.createFilter(this.activity.getApplicationContext(), filterInfo.getManagerName());
            }
            this.activity.filterIndex = position;
            this.activity.rebuildFilterChain();
        }
    }
}
