package video.best.libstickercamera.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import video.best.libstickercamera.image.FeatureDetector;

/**
 * Selecting page 0 sets the same photo-mode state that FilterPagerListener applies for its page 1.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TemplateStickerCameraActivity activity;
    PageChangeListener(TemplateStickerCameraActivity a) {
        this.activity = a;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0) {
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
        }
    }
}
