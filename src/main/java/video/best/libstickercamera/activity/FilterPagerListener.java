package video.best.libstickercamera.activity;

import android.view.View;

import video.best.libstickercamera.adapter.TextViewPagerAdapter;
import video.best.libstickercamera.image.FeatureDetector;

/**
 * Only page 1 changes state. It switches to photo mode with a contrast threshold of 35.
 */
class FilterPagerListener implements TextViewPagerAdapter.OnTextPageListener {
    final TemplateStickerCameraActivity activity;
    FilterPagerListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 1:
                FeatureDetector.minContrast = 35.0f;
                this.activity.circularProgress.setVisibility(View.GONE);
                this.activity.videoNowText.setVisibility(View.GONE);
                this.activity.videoNowPointText.setVisibility(View.GONE);
                this.activity.videoButton.setVisibility(View.VISIBLE);
                this.activity.cameraButton.setVisibility(View.GONE);
                this.activity.shootMode = 1;
                this.activity.currentModeButton = this.activity.videoButton;
                TemplateStickerCameraActivity.startInVideoMode = true;
                this.activity.updateModeTextColors(1);
                return;
            default:
                return;
        }
    }
}
