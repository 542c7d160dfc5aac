package video.best.libstickercamera.activity;

import android.view.View;

/**
 * Logs the share tap and then opens the share screen.
 */
class ShareClickListener implements View.OnClickListener {
    final TemplateVideoPreviewActivity activity;
    ShareClickListener(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.logEvent("videopreview_bt_share");
        this.activity.openShareActivity();
    }
}
