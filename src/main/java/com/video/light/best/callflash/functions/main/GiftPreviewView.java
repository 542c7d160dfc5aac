/*
 * Screen operations GiftPreviewPresenter drives. requestPermission gets 0 for phone permissions
 * and 1 for notification-listener access, and showProgress gets downloader progress unchanged.
 */
package com.video.light.best.callflash.functions.main;

import android.net.Uri;
import android.view.animation.Animation;

import com.video.light.best.callflash.bean.GiftBean;

public interface GiftPreviewView {

    void setPreviewUri(Uri preview);

    void startAnimation(Animation animation);

    void setPlayable(boolean playable);

    void requestPermission(int requestCode);

    void showGift(GiftBean gift);

    void showVoiceChooser();

    void showButtonText(String text);

    void showProgress(int progress);

    void onDownloaded();
}
