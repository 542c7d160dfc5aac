/*
 * RxJava consumer bound to one gallery item's view, which passes that item's VideoBean to the
 * adapter's click listener.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import com.video.light.best.callflash.bean.VideoBean;

import io.reactivex.functions.Consumer;

class DiyGalleryVideoClickConsumer implements Consumer<View> {

    final DiyGalleryFragment.GalleryAdapter holder;
    final VideoBean bean;

    DiyGalleryVideoClickConsumer(DiyGalleryFragment.GalleryAdapter holder, VideoBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void accept(View v) {
        // The listener is read when the click happens, so one set after binding still receives it.
        // When it is null, the click is dropped.
        if (holder.itemClickListener != null) {
            holder.itemClickListener.onItemClick(bean);
        }
    }
}
