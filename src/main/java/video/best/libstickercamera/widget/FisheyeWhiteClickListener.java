/*
 * Click handler for the white fisheye option. It marks FISHEYE_WHITE on the bar first, then
 * notifies the bar's style listener if one is set, so the listener runs after the mark has moved.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class FisheyeWhiteClickListener implements View.OnClickListener {
    final CameraFisheyeBottomBar bar;

    FisheyeWhiteClickListener(CameraFisheyeBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        CameraFisheyeBottomBar.FisheyeStyle fisheyeStyle = CameraFisheyeBottomBar.FisheyeStyle.FISHEYE_WHITE;
        this.bar.setSelectedStyle(fisheyeStyle);
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onStyleChanged(fisheyeStyle);
        }
    }
}
