/*
 * Download callback that GiftPreviewPresenter.downloadGift creates. It acts exactly like
 * GiftPreviewLoadCallback and drops every event when no view is attached.
 */
package com.video.light.best.callflash.functions.main;

class GiftPreviewRetryCallback implements GiftPreviewModelImpl.GiftModelCallback {
    final GiftPreviewPresenter presenter;

    GiftPreviewRetryCallback(GiftPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // After the view's onDownloaded, the button and preview are refreshed from the model's own
        // checks, not from the download event.
        if (presenter.isViewAttached()) {
            presenter.getView().onDownloaded();
            presenter.updateButtonText();
            presenter.updatePreview();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (presenter.isViewAttached()) {
            presenter.getView().showProgress(progress);
        }
    }

    @Override
    public void onFailure() {
        // The download failed: the button goes back to Download, so the user can retry.
        if (presenter.isViewAttached()) {
            presenter.updateButtonText();
        }
    }
}
