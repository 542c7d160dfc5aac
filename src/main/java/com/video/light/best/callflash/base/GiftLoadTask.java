package com.video.light.best.callflash.base;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

// 预加载当前礼物的图片，并通知监听者
final class GiftLoadTask implements Runnable {
	@Override
	public void run() {
	    // Even with no current gift, listeners still get onGiftLoaded and giftLoading is cleared.
	    if(BaseApplication.currentGift != null) {
	        RequestBuilder<File> gifLoader = Glide.b(BaseApplication.appContext).d();
	        gifLoader.a(BaseApplication.currentGift.getGifImg());
	        gifLoader.H();
	        RequestBuilder<File> bigGifLoader = Glide.b(BaseApplication.appContext).d();
	        bigGifLoader.a(BaseApplication.currentGift.getBigGifImg());
	        bigGifLoader.H();
	    }
	    for(BaseApplication.StateListener listener : BaseApplication.stateListeners){
	        listener.onGiftLoaded();
	    }
	    BaseApplication.giftLoading = false;
	}
}
