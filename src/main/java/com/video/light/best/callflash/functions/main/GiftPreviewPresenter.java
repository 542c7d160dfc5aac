/*
 * Presenter for the gift preview screen. It asks GiftPreviewModel whether the gift video is
 * downloaded or applied, and starts downloads whose results return through GiftPreviewLoadCallback
 * or GiftPreviewRetryCallback. It drives GiftPreviewView through button text, preview and
 * permission requests. Applying needs call permissions and, from API 21, notification-listener
 * access.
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

public class GiftPreviewPresenter extends BasePresenter<GiftPreviewView> implements GiftPreviewContract {

    private GiftPreviewModel model;

    /**
     * Set while onApply has a permission request outstanding; cleared at the start of onApply and
     * downloadGift.
     */
    private boolean busy = false;

    public GiftPreviewPresenter(GiftPreviewModel model) {
        this.model = model;
    }

    @Override
    public void release() {

    }

    /**
     * Applies a downloaded gift that is not yet applied, or else starts its download. An already
     * applied gift gets no action.
     */
    public void onApply(boolean active) {
        busy = false;
        if (model.isDownloaded()) {
            if (!model.isApplied()) {

                // A nonzero isVoice opens the voice chooser, and such a gift is not applied here
                // even when every permission is held.
                if(model.getGift().getIsVoice() != 0){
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

                // Example: on API 23 with call permissions held and the listener enabled, both
                // flags are true. A gift with isVoice 0 then turns video voice off and is applied
                // at once.
                if (hasPhonePermissions && hasNotificationPermissions) {
                    busy = false;
                    if(model.getGift().getIsVoice() == 0){
                        BaseApplication.setUseVideoVoice(false);
                        applyGift();
                    }
                }
            }
        } else {
            // Without a URL there is nothing to fetch, so the button text stays unchanged.
            if (TextUtils.isEmpty(model.getGift().getVideoUrl())) {
                return;
            }
            if (isViewAttached()) {
                getView().showButtonText("Loading...");
            }
            model.download(new GiftPreviewLoadCallback(this));
        }
    }

    public void applyGift() {
        // Applying first lets updateButtonText see the new path, so the button reads Applying.
        model.apply();
        updateButtonText();
        if (isViewAttached()) {
            getView().showGift(model.getGift());
        }
    }

    /**
     * Same download start as onApply but with GiftPreviewRetryCallback. It does nothing for a gift
     * that is already downloaded.
     */
    public void downloadGift() {
        busy = false;
        if (!model.isDownloaded()) {
            if (TextUtils.isEmpty(model.getGift().getVideoUrl())) {
                return;
            }
            if (isViewAttached()) {
                getView().showButtonText("Loading...");
            }
            model.download(new GiftPreviewRetryCallback(this));
        }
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
                getView().setPlayable(true);
                getView().startAnimation(AnimationFactory.createShakeAnimation(true));
                // The preview URI is the same display path that isDownloaded checks.
                getView().setPreviewUri(Uri.parse(FormatUtil.getDisplayPath(model.getGift().getVideoUrl(), model.getGift().getStatus())));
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
