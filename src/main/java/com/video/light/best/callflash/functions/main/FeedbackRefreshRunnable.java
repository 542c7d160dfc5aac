/*
 * Runnable that, when run, reloads the gift list of the activity held by a
 * CallBackDownloadListener.
 */
package com.video.light.best.callflash.functions.main;

class FeedbackRefreshRunnable implements Runnable {
	
	final CallBackDownloadListener listener;
	
	FeedbackRefreshRunnable(CallBackDownloadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.activity.loadGift();
	}
	
}
