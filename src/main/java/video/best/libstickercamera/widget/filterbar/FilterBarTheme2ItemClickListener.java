/*
 * Handles a tap on a filter item in the theme 2 filter bar by recording the chosen filter's name
 * on the bar view and passing the event on to the bar's listener.
 */
package video.best.libstickercamera.widget.filterbar;

import android.content.Context;
import android.view.View;

import org.obvivex.instafilter.resource.FilterInfo;
import org.obvivex.lib.util.PreferencesUtil;

class FilterBarTheme2ItemClickListener implements CameraFilterBarViewTheme2Adapter.OnFilterItemClickListener {
    final FilterBarTheme2View filterBarView;
    final Context context;

    FilterBarTheme2ItemClickListener(FilterBarTheme2View filterBarView, Context context) {
        this.filterBarView = filterBarView;
        this.context = context;
    }

    @Override
    public void onItemSelected(View view, int location, FilterInfo filterInfo) {
        // The like listener reads this label to know which filter its toggle applies to.
        filterBarView.label = filterInfo.getName();
        // The preference lookup runs only for positions after the first.
        if (location > 0) {
            PreferencesUtil.getPreference(context, "camera_filterbar_icon_like", "" + filterBarView.label);
        }
        // The outer listener is optional; without one the tap only updates the label.
        if (filterBarView.listener != null) {
            filterBarView.listener.onItemClick(view, location, filterInfo);
        }
    }
}
