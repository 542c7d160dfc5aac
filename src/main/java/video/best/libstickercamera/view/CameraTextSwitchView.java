package video.best.libstickercamera.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the mode labels (video / photo) under the shutter.
 */
public class CameraTextSwitchView extends ViewPager {

    public CameraTextSwitchView(Context context) {
        super(context);
    }

    public CameraTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
