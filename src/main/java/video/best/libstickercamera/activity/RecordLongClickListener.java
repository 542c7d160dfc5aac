package video.best.libstickercamera.activity;

import android.view.View;

/**
 * Long press begins video recording. It returns true without doing anything when no preview size
 * is available, which consumes the event.
 */
class RecordLongClickListener implements View.OnLongClickListener {
    final TemplateStickerCameraActivity activity;

    RecordLongClickListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        this.activity.previewSize = this.activity.chooseOptimalPreviewSize(this.activity.previewWidth);
        if (this.activity.previewSize == null) {
            return true;
        }
        // isResumeHandled = true makes ShutterClickListener ignore taps while recording.
        this.activity.isResumeHandled = true;
        this.activity.setBottomToolVisible(false);
        this.activity.hideFilterBar(false);
        this.activity.disableControls();
        // Hides the filter bar only when it exists and is currently shown.
        if (!(this.activity.filterBarView == null || !this.activity.isFilterBarShown)) {
            this.activity.isFilterBarShown = false;
            this.activity.isFilterBarVisible = false;
            this.activity.filterBarView.setVisibility(View.GONE);
        }
        this.activity.circularProgress.setIsVideoOk(false);
        this.activity.circularProgress.setVisibility(View.VISIBLE);
        this.activity.videoButton.setVisibility(View.GONE);
        this.activity.cameraButton.setVisibility(View.GONE);
        if (this.activity.previewSize != null) {
            new Thread(new RecordStartRunnable(this)).start();
        }
        return false;
    }
}
