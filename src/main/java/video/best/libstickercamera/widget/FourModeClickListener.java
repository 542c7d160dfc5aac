/*
 * Click handler for the four button. It reports mode 5 to the bar's style listener if one is set,
 * then selects mode 5 on the bar so its icon switches.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class FourModeClickListener implements View.OnClickListener {
    final CameraMirrorBottomBar bar;

    FourModeClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onModeSelected(5);
        }
        this.bar.setCurBottomBarMode(5);
    }
}
