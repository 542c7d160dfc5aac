/*
 * Screen operations the presenter drives, implemented by the preview activity; showOptionDialog
 * takes 0 or 1.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.net.Uri;
import android.view.animation.Animation;

public interface ThemePreviewView {
    void applyTheme();
    void navigateToMain();
    void setButtonText(String text);
    void setVideoUri(Uri uri);
    void setEnterAnimation(Animation animation);
    void setVideoVisible(boolean visible);
    void showOptionDialog(int type);
}
