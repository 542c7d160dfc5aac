/*
 * Click handler for the lr button. It reports mode 1 to the bar's style listener if one is set,
 * then selects mode 1 on the bar so its icon switches.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class LrModeClickListener implements View.OnClickListener {
    final CameraMirrorBottomBar bar;

    LrModeClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onModeSelected(1);
        }
        this.bar.setCurBottomBarMode(1);
    }
}
