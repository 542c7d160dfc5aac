/*
 * Whenever a PermissionDialog's system UI visibility changes, reapplies full-screen immersive
 * flags to the dialog's decor view so that the system bars are hidden again.
 */
package com.video.light.best.callflash.ui;

import android.os.Build;
import android.view.View;

class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {

    final PermissionDialog dialog;

    ImmersiveUiListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        int state = 0;
        // API 19 and above get the sticky immersive flag set, which needs that level; older
        // versions get a fixed literal flag value instead.
        if (Build.VERSION.SDK_INT >= 19) {
            state = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            state = 1799;
        }

        dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(state);
    }

}
