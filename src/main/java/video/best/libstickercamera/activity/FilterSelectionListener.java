/*
 * Applies a filter picked from the filter bar. It records the type in the activity and in
 * CameraConfig, shows the filter's name and builds a GPU filter for it. It then asks the activity
 * to rebuild its filter chain. Closing the bar hides the toolbar and animates the bars.
 */
package video.best.libstickercamera.activity;

import android.view.View;

import org.obvivex.lib.filter.gpu.GPUFilterFactory;
import org.obvivex.lib.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.resource.FilterInfo;

import video.best.libstickercamera.util.CameraConfig;
import video.best.libstickercamera.filter.VintageFilter;
import video.best.libstickercamera.widget.filterbar.FilterBarThemePreviewView;

class FilterSelectionListener implements FilterBarThemePreviewView.OnFilterBarPreviewListener {

    final TemplateStarPicVideoActivity activity;

    FilterSelectionListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(View view, int position, FilterInfo filterInfo) {
        // A null selection changes nothing at all, not even the stored filter type.
        if (filterInfo != null) {
            activity.filterType = filterInfo.getFilterType();
            CameraConfig.setFilterType(activity.filterType);
            activity.showMessage(filterInfo.getName());
            activity.filterName = filterInfo.getName();
            // These defaults are reset on every pick; only the two vintage names override them
            // below.
            activity.hasFilterGroup = false;
            activity.isBusy = true;
            // Names match exactly and case-sensitively, so "original" would fall through to the
            // factory branch.
            if ("Original".equals(activity.filterName)) {
                activity.cameraFilter = new GPUImageFilter();
            } else if ("Vivien".equals(activity.filterName)) {
                activity.cameraFilter = new VintageFilter();
                activity.hasFilterGroup = true;
                activity.isBusy = false;
            } else if ("Audrey".equals(activity.filterName)) {
                activity.cameraFilter = new VintageFilter();
                activity.hasFilterGroup = true;
                activity.isBusy = false;
            } else {
                // Every other name is built by GPUFilterFactory from the info's manager name,
                // using the application context.
                activity.cameraFilter = GPUFilterFactory.createFilter(activity.getApplicationContext(), filterInfo.getManagerName());
            }
            // The tapped list position is kept in burstCount.
            activity.burstCount = position;
            // Runs last, so the rebuilt chain sees the new filter and both flags.
            activity.updateFilterChain();
        }
    }

    @Override
    public void onClose() {
        activity.setToolbarVisible(false);
        activity.animateBars(true);
    }
}
