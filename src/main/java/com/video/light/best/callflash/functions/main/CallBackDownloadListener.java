/*
 * Handles one theme-list refresh on behalf of a CallBackActivity. On either outcome it unregisters
 * from the shared ThemesListHelper and posts follow-up work to the activity's handler.
 */
package com.video.light.best.callflash.functions.main;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.ui.ThemesListHelper;

class CallBackDownloadListener implements ThemesListHelper.ThemesChangeListener {
    final CallBackActivity activity;

    CallBackDownloadListener(CallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThemesFailed(boolean hasCache) {
        // Removing itself before posting makes the listener one-shot, so a later refresh posts
        // nothing more.
        ThemesListHelper.getInstance(BaseApplication.getAppContext()).removeListener(this);
        activity.handler.post(new FeedbackRefreshRunnable(this));
    }

    @Override
    public void onThemesUpdated() {
        ThemesListHelper.getInstance(BaseApplication.getAppContext()).removeListener(this);
        // CallBackRefreshRunnable2 calls loadGift on the activity once the handler runs it.
        activity.handler.post(new CallBackRefreshRunnable2(this));
    }
}
