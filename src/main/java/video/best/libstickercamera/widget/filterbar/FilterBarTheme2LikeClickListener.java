/*
 * Toggles the stored like state of the filter currently named on the theme 2 bar view, then makes
 * the bar's adapter redraw.
 */
package video.best.libstickercamera.widget.filterbar;

import android.content.Context;
import android.view.View;

import org.obvivex.lib.util.PreferencesUtil;

class FilterBarTheme2LikeClickListener implements View.OnClickListener {
    final FilterBarTheme2View filterBarView;
    final Context context;

    FilterBarTheme2LikeClickListener(FilterBarTheme2View filterBarView, Context context) {
        this.filterBarView = filterBarView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        String likeOrNot = PreferencesUtil.getPreference(context, "camera_filterbar_icon_like", "" + filterBarView.label);
        // Only a stored value of "like" switches to "unlike"; null, "unlike" or any other value
        // becomes "like".
        if (likeOrNot != null && "like".equals(likeOrNot)) {
            PreferencesUtil.setPreference(context, "camera_filterbar_icon_like", "" + filterBarView.label, "unlike");
        } else {
            PreferencesUtil.setPreference(context, "camera_filterbar_icon_like", "" + filterBarView.label, "like");
        }
        // The animation flag is set before the refresh so the redrawn items see it set.
        filterBarView.adapter.setLikeAnimating(true);
        filterBarView.adapter.notifyDataSetChanged();
    }
}
