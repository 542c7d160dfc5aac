package video.best.libstickercamera.activity;

import android.view.View;

/**
 * Hands the save off to the handler as message 1, which registers the file with the media scanner
 * and opens the editor.
 */
class SaveClickListener implements View.OnClickListener {
    final TemplateVideoPreviewActivity activity;
    SaveClickListener(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.logEvent("videopreview_bt_save");
        this.activity.handler.sendEmptyMessage(1);
    }
}
