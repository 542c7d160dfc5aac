/*
 * Posted to CallBackActivity's handler once themes update, it reloads the gift list through the
 * listener's activity on that handler's thread.
 */
package com.video.light.best.callflash.functions.main;

/**
 * 主题更新完成后，接口反馈
 */
class CallBackRefreshRunnable implements Runnable {
	
	/**
	 * 监听反馈
	 */
	final CallBackPermissionListener listener;

	/**
	 * 刷新礼物列表
	 */
	@Override
	public void run() {
		listener.activity.loadGift();
	}

	CallBackRefreshRunnable(CallBackPermissionListener listener) {
		this.listener = listener;
	}

}
