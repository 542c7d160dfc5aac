/*
 * Click handler that closes the settings activity by calling finish on it when its view is tapped.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final TemplateStickerCameraSettingActivity activity;


    FinishClickListener(TemplateStickerCameraSettingActivity settingsActivity) {
        activity = settingsActivity;
    }


    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
