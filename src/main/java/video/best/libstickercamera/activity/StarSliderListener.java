/*
 * Maps the star slider value onto two static FeatureDetector settings shared by every user of that
 * class.
 */
package video.best.libstickercamera.activity;

import video.best.libstickercamera.image.FeatureDetector;
import video.best.libstickercamera.image.Interpolation;
import video.best.libstickercamera.view.StarSwitchView;

class StarSliderListener implements StarSwitchView.StarValueListener {

    final TemplateStickerCameraActivity activity;
    StarSliderListener(TemplateStickerCameraActivity activity1) {
        activity = activity1;
    }


    @Override
    public void onStarValueChanged(float starValue) {
        // The value is scaled by 100, then truncated to int, so 0.456 becomes 45. It is then
        // interpolated with bounds 120 and 200 for baseSize and 90 and 120 for maxDistance.
        starValue *= 100;
        FeatureDetector.baseSize = Interpolation.interpolate((int)starValue, 120f, 200f);
        FeatureDetector.maxDistance = Interpolation.interpolate((int)starValue, 90f, 120f);
    }
}
