/*
 * RxJava consumer for a clicked item view that reports its fixed VideoBean to the adapter's
 * itemClickListener; the listener is read when the event arrives and skipped when it is null.
 */
package com.video.light.best.callflash.ui;

import io.reactivex.functions.Consumer;

import android.view.View;

import com.video.light.best.callflash.bean.VideoBean;

class VideoItemConsumer implements Consumer<View> {

    final VideoGalleryActivity.VideoAdapter adapter;
    final VideoBean bean;

    VideoItemConsumer(VideoGalleryActivity.VideoAdapter adapter, VideoBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void accept(View v) {
        if (adapter.itemClickListener != null)
        adapter.itemClickListener.onItemClick(bean);
    }

}
