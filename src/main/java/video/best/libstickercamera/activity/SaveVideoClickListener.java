/*
 * Save-as-video button in the save dialog. It reports the choice, dismisses the dialog, shows two
 * loading views, sets needsReload and calls showInterstitialAction with false.
 */
package video.best.libstickercamera.activity;

import android.view.View;

import video.best.libstickercamera.R;

class SaveVideoClickListener implements View.OnClickListener {

    final TemplateStarPicVideoActivity activity;

    SaveVideoClickListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onPathSaved("albumpreview_bt_save2video");
        activity.saveDialog.dismiss();
        // Both loading views are made visible after the dialog is dismissed and before the
        // interstitial step.
        activity.findViewById(R.id.ly_saveBtloadingview).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.saveBtLoadingview).setVisibility(View.VISIBLE);
        activity.needsReload = true;
        activity.showInterstitialAction(false);
    }
}
