/*
 * Presenter for the theme preview screen. It asks ThemePreviewModel whether the theme video is
 * downloaded or applied, and starts downloads whose results return through
 * ThemePreviewLoadCallback or ThemePreviewRetryCallback. It drives ThemePreviewView through button
 * text, preview and permission requests. Applying needs call permissions and, from API 21,
 * notification-listener access.
 */
package com.video.light.best.callflash.functions.main;

import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.base.BasePresenter;

import app.call.util.AnimationFactory;
import app.call.util.CallUtils;
import app.call.util.FormatUtil;

public class ThemePreviewPresenter extends BasePresenter<ThemePreviewView> implements ThemePreviewContract {

    private ThemePreviewModel model;

    /**
     * Set while onApply has a permission request outstanding; cleared at the start of onApply and
     * downloadTheme.
     */
    private boolean busy = false;

    public ThemePreviewPresenter(ThemePreviewModel model) {
        this.model = model;
    }

    /**
     * Applies a downloaded theme that is not yet applied, or else starts its download. A null
     * theme fails isDownloaded and stops at the download guard, so getTheme is non-null in the
     * first branch.
     */
    public void onApply(boolean active) {
        busy = false;
        if (model.isDownloaded()) {
            if (!model.isApplied()) {

                // A nonzero is_voice opens the voice chooser, and such a theme is not applied here
                // even with every permission held.
                if(model.getTheme().getIs_voice() != 0){
                    getView().showVoiceChooser();
                }
                boolean hasPhonePermissions = false;
                boolean hasNotificationPermissions = false;
                // Both checks run in one call, so with neither permission held the view gets
                // request 0 and then request 1.
                if (!CallUtils.hasCallPermissions()) {
                    busy = true;
                    if (isViewAttached()) {
                        // 0: phone permissions
                        getView().requestPermission(0);
                    }
                } else {
                    hasPhonePermissions = true;
                }

                if (Build.VERSION.SDK_INT >= 21) {
                    if (!isNotificationListenerEnabled()) {
                        busy = true;
                        if (isViewAttached()) {
                            // 1: notification listener access
                            getView().requestPermission(1);
                        }
                    } else {
                        hasNotificationPermissions = true;
                    }
                } else {
                    hasNotificationPermissions = true;
                }

                // Example: on API 23 with call permissions held and the listener enabled, video
                // voice is turned off for any theme. Only an is_voice 0 theme is then applied at
                // once.
                if (hasPhonePermissions && hasNotificationPermissions) {
                    busy = false;
                    BaseApplication.setUseVideoVoice(false);
                    if(model.getTheme().getIs_voice() == 0){
                        applyTheme();
                    }
                }
            }
        } else {
            // A null theme or an empty URL leaves nothing to fetch, so the button text stays
            // unchanged.
            if (model.getTheme() == null || TextUtils.isEmpty(model.getTheme().getVideo_url())) {
                return;
            }
            if (isViewAttached()) {
                getView().showButtonText("Loading...");
            }
            model.download(new ThemePreviewLoadCallback(this));
        }
    }

    public void applyTheme() {
        // Applying first lets updateButtonText see the new path, so the button reads Applying.
        model.apply();
        updateButtonText();
        if (isViewAttached()) {
            if (model.getTheme() != null) {
                getView().showTheme(model.getTheme());
            }
        }
    }

    /**
     * Same download start as onApply but with ThemePreviewRetryCallback. It does nothing when the
     * theme is already downloaded.
     */
    public void downloadTheme() {
        busy = false;
        if (!model.isDownloaded()) {
            if (model.getTheme() == null || TextUtils.isEmpty(model.getTheme().getVideo_url())) {
                return;
            }
            if (isViewAttached()) {
                getView().showButtonText("Loading...");
            }
            model.download(new ThemePreviewRetryCallback(this));
        }
    }

    @Override
    public void release() {

    }

    /**
     * Download when not downloaded, Apply when downloaded but not the applied path, Applying when
     * it is.
     */
    public void updateButtonText() {
        if (isViewAttached()) {
            if (model.isDownloaded()) {
                if (model.isApplied()) {
                    getView().showButtonText("Applying");
                } else {
                    getView().showButtonText("Apply");
                }
            } else {
                getView().showButtonText("Download");
            }
        }
    }

    public void updatePreview() {
        if (isViewAttached()) {
            if (model.isDownloaded()) {
                // Being downloaded implies a non-null theme; the check keeps getTheme safe here.
                if (model.getTheme() != null) {
                    getView().setPlayable(true);
                    getView().startAnimation(AnimationFactory.createShakeAnimation(true));
                    getView().setPreviewUri(Uri.parse(FormatUtil.getDisplayPath(model.getTheme().getVideo_url(), model.getTheme().getType())));
                }
            } else {
                getView().setPlayable(false);
            }
        }
    }

    public boolean isNotificationListenerEnabled() {
        String packageName = BaseApplication.getAppContext().getPackageName();
        // The setting holds the enabled listeners as one string. Access counts as enabled if it
        // contains this package name anywhere; a missing setting gives false.
        String flat = Settings.Secure.getString(BaseApplication.getAppContext().getContentResolver(), "enabled_notification_listeners");
        if (flat != null) {
            return flat.contains(packageName);
        }
        return false;
    }

}
