package com.video.light.best.callflash.ui;

import android.view.View;

import io.reactivex.functions.Consumer;

/**
 * Handles a (throttled) tap on the server-theme loading view: shows the loading dialog and asks
 * ThemesListHelper for the remote themes, reporting back through PermissionCallback.
 */
class PermissionFragment implements Consumer<View> {
    final ThemeFragment host;

    PermissionFragment(ThemeFragment host) {
        this.host = host;
    }

    @Override
    public void accept(View view) {
        if (host.getContext() == null) return;
        host.showLoading();
        ThemesListHelper.getInstance(host.getContext()).refresh(new PermissionCallback(this));
    }
}
