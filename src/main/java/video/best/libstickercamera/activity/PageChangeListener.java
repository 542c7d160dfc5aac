package video.best.libstickercamera.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import video.best.libstickercamera.image.FeatureDetector;

/**
 * Selecting page 0 sets the same photo-mode state that FilterPagerListener applies for its page 1.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TemplateStickerCameraActivity activity;
    PageChangeListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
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
