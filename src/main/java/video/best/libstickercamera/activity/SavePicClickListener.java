/*
 * Save-as-picture button in the save dialog. It reports the choice through onPathSaved, sets the
 * static isStarted flag, dismisses the dialog and calls showInterstitialAction with false.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class SavePicClickListener implements View.OnClickListener {

    final TemplateStarPicVideoActivity activity;


    SavePicClickListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onPathSaved("albumpreview_bt_save2pic");
        TemplateStarPicVideoActivity.isStarted = true;
        activity.saveDialog.dismiss();
        activity.showInterstitialAction(false);
    }
}
