/*
 * Click handler for the three button. It reports mode 4 to the bar's style listener if one is set,
 * then selects mode 4 on the bar so its icon switches.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class ThreeModeClickListener implements View.OnClickListener {
    final CameraMirrorBottomBar bar;

    ThreeModeClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onModeSelected(4);
        }
        this.bar.setCurBottomBarMode(4);
    }
}
