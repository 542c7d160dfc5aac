package video.best.libstickercamera.activity;

import android.content.Intent;
import android.view.View;

/**
 * Before saving, back first closes an open popup and otherwise leaves the screen. After saving, it
 * goes to the editor.
 */
class BackClickListener implements View.OnClickListener {
    final TemplateVideoPreviewActivity activity;
    BackClickListener(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateVideoPreviewActivity previewActivity;
        Intent intent;
        if (!this.activity.finishFlag) {
            if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
                this.activity.popupWindow.dismiss();
                this.activity.popupWindow = null;
                return;
            }
            this.activity.exitToPrevious();
            return;
        }
        this.activity.logEvent("videopreview_bt_back");
        previewActivity = this.activity;
        intent = new Intent(previewActivity, this.activity.getEditorClass());
        // The zero transition below suppresses the finish animation as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.overridePendingTransition(0, 0);
    }
}
