/*
 * Click handler for the lr_thin button. It reports mode 3 to the bar's style listener if one is
 * set, then selects mode 3 on the bar so its icon switches.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class LrThinModeClickListener implements View.OnClickListener {
    final CameraMirrorBottomBar bar;

    LrThinModeClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onModeSelected(3);
        }
        this.bar.setCurBottomBarMode(3);
    }
}
