package com.video.light.best.callflash.functions.main;

/**
 * Download callback that ThemePreviewPresenter.onApply creates. Each event is dropped when no view
 * is attached.
 */
class ThemePreviewLoadCallback implements ThemePreviewModelImpl.ThemeModelCallback {
    final ThemePreviewPresenter presenter;

    ThemePreviewLoadCallback(ThemePreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess() {
        // No view-level download hook is called, since ThemePreviewView has none. The button and
        // preview are recomputed from the model's isDownloaded and isApplied.
        if (presenter.isViewAttached()) {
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
        // The download failed: the button goes back to Download so the user can try again.
        if (presenter.isViewAttached()) {
            presenter.updateButtonText();
        }
    }
}
