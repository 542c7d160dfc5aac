/*
 * Countdown callback bound to the star pic video activity; it keeps the activity reference and
 * overrides no callback methods itself.
 */
package video.best.libstickercamera.activity;

import video.best.libstickercamera.view.countdowntimer.CountDownTimerView;

class CountDownListener implements CountDownTimerView.CountDownCallback {

    final TemplateStarPicVideoActivity activity;

    CountDownListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }
}
