/*
 * Adapts VideoDownloader's listener to GiftModelCallback for GiftPreviewModelImpl.download.
 * Completion maps to onSuccess, progress passes through unchanged and errors map to onFailure.
 */
package com.video.light.best.callflash.functions.main;

import app.call.flash.common.core.util.VideoDownloader;

class GiftDownloadCallback implements VideoDownloader.DownloadListener {
    final GiftPreviewModelImpl model;
    final GiftPreviewModelImpl.GiftModelCallback callback;

    GiftDownloadCallback(GiftPreviewModelImpl model, GiftPreviewModelImpl.GiftModelCallback callback) {
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void onComplete(String path) {
        callback.onSuccess();
    }

    @Override
    public void onProgress(int progress) {
        callback.onProgress(progress);
    }

    @Override
    public void onError() {
        callback.onFailure();
    }
}
