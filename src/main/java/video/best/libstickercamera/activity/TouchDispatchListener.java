package video.best.libstickercamera.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch on this view to textSwitchView.
 */
class TouchDispatchListener implements View.OnTouchListener {
    final TemplateStickerCameraActivity activity;
    TouchDispatchListener(TemplateStickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.activity.textSwitchView.dispatchTouchEvent(event);
    }
}
