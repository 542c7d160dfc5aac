/*
 * Download callback that GiftPreviewPresenter.onApply creates. Each event is dropped when no view
 * is attached, so a download that ends after detach changes nothing on screen.
 */
package com.video.light.best.callflash.functions.main;

class GiftPreviewLoadCallback implements GiftPreviewModelImpl.GiftModelCallback {
    final GiftPreviewPresenter presenter;

    GiftPreviewLoadCallback(GiftPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // First the view's onDownloaded runs. Then the button text and preview are recomputed from
        // the model's own isDownloaded and isApplied checks, not from the event.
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
