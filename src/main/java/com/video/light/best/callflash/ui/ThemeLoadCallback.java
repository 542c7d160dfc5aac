/*
 * One-shot listener for a theme refresh that removes itself from ThemesListHelper on either
 * outcome and posts the result to the main thread.
 */
package com.video.light.best.callflash.ui;

import android.os.Handler;
import android.os.Looper;

class ThemeLoadCallback implements ThemesListHelper.ThemesChangeListener {
    final ThemeRefreshListener owner;

    ThemeLoadCallback(ThemeRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onThemesFailed(boolean isNetworkError) {
        ThemesListHelper.getInstance(owner.fragment.getContext()).removeListener(this);
        // The failure goes to NetworkErrorRunnable together with the network-error flag.
        new Handler(Looper.getMainLooper()).post(new NetworkErrorRunnable(this, isNetworkError));
    }

    @Override
    public void onThemesUpdated() {
        ThemesListHelper.getInstance(owner.fragment.getContext()).removeListener(this);
        new Handler(Looper.getMainLooper()).post(new RefreshCompleteTask(this));
    }
}
