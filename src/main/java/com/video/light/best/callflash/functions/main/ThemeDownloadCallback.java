/*
 * Adapts VideoDownloader's listener to ThemeModelCallback for ThemePreviewModelImpl.download.
 * Completion maps to onSuccess, progress passes through unchanged and errors map to onFailure.
 */
package com.video.light.best.callflash.functions.main;

import app.call.flash.common.core.util.VideoDownloader;

class ThemeDownloadCallback implements VideoDownloader.DownloadListener {
    final ThemePreviewModelImpl model;
    final ThemePreviewModelImpl.ThemeModelCallback callback;

    ThemeDownloadCallback(ThemePreviewModelImpl model, ThemePreviewModelImpl.ThemeModelCallback callback) {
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
