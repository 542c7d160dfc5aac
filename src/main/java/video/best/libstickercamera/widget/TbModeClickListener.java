/*
 * Click handler for the tb button. It reports mode 2 to the bar's style listener if one is set,
 * then selects mode 2 on the bar so its icon switches.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class TbModeClickListener implements View.OnClickListener {
    final CameraMirrorBottomBar bar;

    TbModeClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onModeSelected(2);
        }
        this.bar.setCurBottomBarMode(2);
    }
}
