/*
 * Posted to the main looper by loadCurrentGift. Glide preloads run asynchronously, so listeners
 * hear onGiftLoaded before the downloads finish; giftLoading is cleared last.
 */
package com.video.light.best.callflash.base;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

// 预加载当前礼物的图片，并通知监听者
final class GiftLoadTask implements Runnable {
	@Override
	public void run() {
	    if(BaseApplication.currentGift != null) {
	        RequestBuilder<File> gifLoader = Glide.with(BaseApplication.appContext).downloadOnly();
	        gifLoader.load(BaseApplication.currentGift.getGifImg());
	        gifLoader.preload();
	        RequestBuilder<File> bigGifLoader = Glide.with(BaseApplication.appContext).downloadOnly();
	        bigGifLoader.load(BaseApplication.currentGift.getBigGifImg());
	        bigGifLoader.preload();
	    }
	    for(BaseApplication.StateListener listener : BaseApplication.stateListeners){
	        listener.onGiftLoaded();
	    }
	    BaseApplication.giftLoading = false;
	}
}
