/*
 * Click handler for the mirror button. It calls onMirrorClick on the bar's style listener if one
 * is set and changes no icon or mode.
 */
package video.best.libstickercamera.widget;

import android.view.View;

class MirrorButtonClickListener implements View.OnClickListener {
    final CameraMirrorBottomBar bar;

    MirrorButtonClickListener(CameraMirrorBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        if (this.bar.styleListener != null) {
            this.bar.styleListener.onMirrorClick();
        }
    }
}
