/*
 * Click handler that makes the sticker camera activity cycle to its next ratio mode each time the
 * view is tapped.
 */
package video.best.libstickercamera.activity;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {

    final TemplateStickerCameraActivity activity;

    ToggleClickListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cycleRatioMode();
    }
}
