/*
 * Turns a star slider value into two static tuning values of FeatureDetector and sets isStarDirty
 * on the activity.
 */
package video.best.libstickercamera.activity;

import android.util.Log;

import video.best.libstickercamera.image.FeatureDetector;
import video.best.libstickercamera.image.Interpolation;
import video.best.libstickercamera.view.StarSwitchView;

class ProgressListener implements StarSwitchView.StarValueListener {
    final TemplateStarPicVideoActivity activity;

    ProgressListener(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void onStarValueChanged(float progress) {
        Log.i("devprogress", "progress:" + progress);
        // Progress is scaled and truncated to an int first, so 0.5 gives 50 and 0.559 gives 55.
        // The ranges are 120 to 200 for baseSize and 40 to 80 for maxDistance.
        FeatureDetector.baseSize = Interpolation.interpolate((int) (progress * 100.0f), 120.0f, 200.0f);
        FeatureDetector.maxDistance = Interpolation.interpolate((int) (progress * 100.0f), 40.0f, 80.0f);
        this.activity.isStarDirty = true;
    }
}
