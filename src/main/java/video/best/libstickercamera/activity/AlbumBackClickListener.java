/*
 * Handles the album preview's back button: it reports the "albumpreview_bt_back" path to the
 * activity, then opens the next activity with no transition animation and finishes the current
 * one.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.view.View;

class AlbumBackClickListener implements View.OnClickListener {
    final TemplateStarPicVideoActivity activity;

    AlbumBackClickListener(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onPathSaved("albumpreview_bt_back");
        Intent intent = new Intent(this.activity, this.activity.getNextActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
