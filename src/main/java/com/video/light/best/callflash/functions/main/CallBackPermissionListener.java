/*
 * Waits for the shared theme list helper to report on the theme fetch for a CallBackActivity. It
 * unregisters itself first on either outcome. On failure it loads themes from the network; on
 * success it posts a gift-list reload to the activity's handler.
 */
package com.video.light.best.callflash.functions.main;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.ui.ThemesListHelper;

class CallBackPermissionListener implements ThemesListHelper.ThemesChangeListener {
	
	final CallBackActivity activity;
	
	CallBackPermissionListener(CallBackActivity activity) {
		this.activity = activity;
	}

	/**
	 * 主题获取失败
	 */
	@Override
	public void onThemesFailed(boolean isCache) {
		ThemesListHelper.getInstance(BaseApplication.getAppContext()).removeListener(this);
		activity.loadThemesFromNetwork();
	}

	/**
	 * 主题获取成功，刷新礼物列表
	 */
	@Override
	public void onThemesUpdated() {
		ThemesListHelper.getInstance(BaseApplication.getAppContext()).removeListener(this);
		activity.handler.post(new CallBackRefreshRunnable(this));
	}
	
}
