/*
 * Handles the album preview's save button by reporting the "albumpreview_bt_save" path to the
 * activity and then opening its save dialog.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class AlbumSaveClickListener implements View.OnClickListener {
    final TemplateStarPicVideoActivity activity;

    AlbumSaveClickListener(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPathSaved("albumpreview_bt_save");
        this.activity.showSaveDialog();
    }
}
