package com.video.light.best.callflash.functions.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

/**
 * Receives the downloaded gift file and plays it as an animated image.
 */
class GiftImageTarget extends com.bumptech.glide.e.a.h<File> {
    final GiftCallBackActivity activity;

    GiftImageTarget(GiftCallBackActivity giftCallBackActivity) {
        this.activity = giftCallBackActivity;
    }

    @Override
    public void a(@NonNull File file, @Nullable com.bumptech.glide.e.b.b_2<? super File> transition) {
        try {
            // Decoding can throw on a corrupt or non-GIF file. The exception is only logged, and
            // any previously set drawable stays.
            this.activity.gifDrawable = new pl.droidsonroids.gif.f_2(file);
            this.activity.ivCallbackGift.setImageDrawable(this.activity.gifDrawable);
            this.activity.gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
