/*
 * On success gift selection re-runs through reloadGift; on failure every registered listener gets
 * the flag, then giftLoading is set to true.
 */
package com.video.light.best.callflash.base;

import com.video.light.best.callflash.ui.GiftListHelper;

final class GiftStateForwarder implements GiftListHelper.GiftLoadListener {
	@Override
	public void onFailure(boolean isLastGiftLoadFailure) {
	    for(BaseApplication.StateListener listener : BaseApplication.stateListeners){
	        listener.onStateChanged(isLastGiftLoadFailure);
	    }
	    BaseApplication.giftLoading = true;
	}

	@Override
	public void onSuccess() {
	    BaseApplication.reloadGift();
	}
}
