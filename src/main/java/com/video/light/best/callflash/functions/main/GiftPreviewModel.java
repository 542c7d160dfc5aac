/*
 * Contract GiftPreviewPresenter uses to download one GiftBean, apply it, and query its state.
 */
package com.video.light.best.callflash.functions.main;

import com.video.light.best.callflash.bean.GiftBean;

public interface GiftPreviewModel {

    void download(GiftPreviewModelImpl.GiftModelCallback callback);

    void apply();

    GiftBean getGift();

    boolean isDownloaded();

    boolean isApplied();
}
