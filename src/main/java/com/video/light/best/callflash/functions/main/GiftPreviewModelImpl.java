/*
 * Model for one GiftBean: it downloads the gift video through the shared VideoDownloader and
 * records it as the applying path in BaseApplication. Download and applied state are not stored;
 * each query recomputes them from FormatUtil.getDisplayPath.
 */
package com.video.light.best.callflash.functions.main;

import android.text.TextUtils;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.bean.GiftBean;

import java.io.File;

import app.call.util.AppPaths;
import app.call.util.FormatUtil;
import app.call.flash.common.core.util.VideoDownloader;

public class GiftPreviewModelImpl implements GiftPreviewModel {
    private boolean ready = false;

    private GiftBean gift;

    public GiftPreviewModelImpl(GiftBean gift) {
        this.gift = gift;
    }

    @Override
    public void download(final GiftModelCallback callback) {
        VideoDownloader.getInstance().download(gift.getVideoUrl(), new GiftDownloadCallback(this, callback), 5);
    }

    @Override
    public void apply() {
        BaseApplication.setApplyingUriPath(gift.getVideoUrl(), gift.getStatus());
    }

    @Override
    public GiftBean getGift() {
        return gift;
    }

    @Override
    public boolean isDownloaded() {
        // With neither a video URL nor a display path there is nothing to look for, so the result
        // is false.
        if (TextUtils.isEmpty(gift.getVideoUrl()) && TextUtils.isEmpty(FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus()))) {
            return false;
        }

        // With no URL but a display path, only AppPaths.video001Path or video002Path count as
        // downloaded. Any other path gives false without touching the file system.
        if (TextUtils.isEmpty(gift.getVideoUrl())) {
            return (AppPaths.video001Path.equals(FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus()))
                    || AppPaths.video002Path.equals(FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus())));
        }

        // With a URL, the gift counts as downloaded exactly when a file exists at its display
        // path.
        return new File(FormatUtil.getDisplayPath(gift.getVideoUrl(), gift.getStatus())).exists();
    }

    @Override
    public boolean isApplied() {
        if (getGift() == null) {
            return false;
        }
        // Applied means the path stored by apply matches this gift's display path.
        return BaseApplication.getApplyingUriPath().equals(FormatUtil.getDisplayPath(gift.getVideoUrl(), getGift().getStatus()));
    }

    interface GiftModelCallback {

        void onSuccess();

        void onProgress(int progress);

        void onFailure();

    }
}
