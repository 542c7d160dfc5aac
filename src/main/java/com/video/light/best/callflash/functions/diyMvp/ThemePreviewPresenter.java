/*
 * Presenter between the theme model and the preview view: loadPreview and updateButtonText push
 * the video URI and label to the view, checkPermissions decides whether the theme can be applied,
 * and onApply saves it and opens the main screen. Every view call is guarded by isViewAttached, so
 * a detached presenter skips UI work.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import app.call.util.AnimationFactory;
import app.call.util.CallUtils;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.base.BasePresenter;

public class ThemePreviewPresenter
        extends BasePresenter<ThemePreviewView> implements ThemePreviewContract {

    private ThemeModel model;

    public ThemePreviewPresenter(ThemeModel model) {
        this.model = model;
    }

    /**
     * Does nothing when the theme is already applied. Both dialogs can appear in one call, call
     * permissions (type 0) first, then notification access (type 1); applying needs call
     * permissions and, on API 21 and up, notification access. Example: permissions held but
     * listener disabled on API 26 gives dialog 1 and no apply.
     */
    public void checkPermissions() {
        if (!model.isApplied()) {
            boolean permissionGranted = false;
            if (!CallUtils.hasCallPermissions()) {
                if (isViewAttached()) {
                    getView().showOptionDialog(0);
                }
            } else {
                permissionGranted = true;
            }
            if (Build.VERSION.SDK_INT >= 21 && !isNotificationAccessEnabled()) {
                permissionGranted = false;
                if (isViewAttached()) {
                    getView().showOptionDialog(1);
                }
            }
            if (permissionGranted) {
                if (isViewAttached()) {
                    getView().applyTheme();
                } else {
                    // Without a view, the theme is still applied directly.
                    onApply();
                }
            }
        }
    }

    public void updateButtonText() {
        if (isViewAttached()) {
            if (model.isApplied()) {
                getView().setButtonText("Applying");
            } else {
                getView().setButtonText("Apply");
            }
        }
    }

    public void loadPreview() {
        if (!isViewAttached()) return;
        getView().setVideoVisible(true);
        getView().setEnterAnimation(AnimationFactory.createShakeAnimation(true));
        getView().setVideoUri(Uri.parse(model.getTheme().getVideo_url()));
    }

    /**
     * Reads the secure setting listing enabled notification listeners and checks whether this
     * app's package name appears in it; a missing setting counts as disabled.
     */
    public boolean isNotificationAccessEnabled() {
        String packageName = BaseApplication.getAppContext().getPackageName();
        String enabledListeners = Settings.Secure.getString(
                BaseApplication.getAppContext().getContentResolver(),
                "enabled_notification_listeners");
        if (enabledListeners != null) {
            return enabledListeners.contains(packageName);
        }
        return false;
    }

    public void onApply() {
        // Turns the video's own sound off for the call (the DIY preview is muted) before saving,
        // then updates the label and returns to the main screen.
        BaseApplication.setUseVideoVoice(false);
        model.apply();
        updateButtonText();
        if (isViewAttached()) {
            getView().navigateToMain();
        }
    }
}
