package com.video.light.best.callflash.ui;

/**
 * Posted from ThemeFragment.onResume while ThemesListHelper is refreshing: shows the loading
 * dialog and waits for the running refresh, which ends in ThemeRefreshTask or NetworkErrorToast.
 */
class DelayedReloadRunnable implements Runnable {
    final ThemeFragment fragment;

    DelayedReloadRunnable(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getContext() == null) return;
        fragment.showLoading();
        ThemesListHelper.getInstance(fragment.getContext()).addListener(new PermissionCallback(new PermissionFragment(fragment)));
    }
}
