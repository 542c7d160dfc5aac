/*
 * Handles a tap on a filter item in the preview view by recording the filter's name as its label
 * and passing the event on to the preview's listener when one is set.
 */
package video.best.libstickercamera.widget.filterbar;

import android.view.View;

import org.obvivex.instafilter.resource.FilterInfo;

class FilterBarThemePreviewItemClickListener implements CameraFilterBarViewTheme2Adapter.OnFilterItemClickListener {
    final FilterBarThemePreviewView previewView;

    FilterBarThemePreviewItemClickListener(FilterBarThemePreviewView previewView) {
        this.previewView = previewView;
    }

    @Override
    public void onItemSelected(View view, int location, FilterInfo filterInfo) {
        previewView.label = filterInfo.getName();
        if (previewView.listener != null) {
            previewView.listener.onItemClick(view, location, filterInfo);
        }
    }
}
