/*
 * Click handler for the normal fisheye option. It marks FISHEYE_NORMAL on the bar first, then
 * notifies the bar's style listener if one is set, so the listener runs after the mark has moved.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class FisheyeNormalClickListener implements View.OnClickListener {
    final CameraFisheyeBottomBar bar;

    FisheyeNormalClickListener(CameraFisheyeBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_NORMAL;
        this.bar.setSelectedStyle(fisheyeStyle);
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onStyleChanged(fisheyeStyle);
        }
    }
}
