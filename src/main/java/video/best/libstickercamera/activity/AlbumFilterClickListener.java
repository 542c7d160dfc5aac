/*
 * Handles the album preview's filter button by reporting the "albumpreview_bt_filter" path to the
 * activity and then showing its filter bar.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class AlbumFilterClickListener implements View.OnClickListener {
    final TemplateStarPicVideoActivity activity;

    AlbumFilterClickListener(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPathSaved("albumpreview_bt_filter");
        this.activity.showFilterBar();
    }
}
