/*
 * Click handler for the tb_inverted button. It reports mode 6 to the bar's style listener if one
 * is set, then selects mode 6 on the bar so its icon switches.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class TbInvertedModeClickListener implements View.OnClickListener {
    final CameraMirrorBottomBar bar;

    TbInvertedModeClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onModeSelected(6);
        }
        this.bar.setCurBottomBarMode(6);
    }
}
