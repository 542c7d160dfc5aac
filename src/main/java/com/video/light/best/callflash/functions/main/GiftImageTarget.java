/*
 * Glide target that receives the downloaded gift file. It decodes the file as an animated GIF,
 * shows it in the activity's gift image view and starts the animation.
 */
package com.video.light.best.callflash.functions.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

class GiftImageTarget extends SimpleTarget<File> {
    final GiftCallBackActivity activity;

    GiftImageTarget(GiftCallBackActivity giftCallBackActivity) {
        this.activity = giftCallBackActivity;
    }

    @Override
    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
        try {
            // The drawable is stored on the activity first, so the field holds the same instance
            // that is displayed and started.
            this.activity.gifDrawable = new GifDrawable(file);
            this.activity.ivCallbackGift.setImageDrawable(this.activity.gifDrawable);
            this.activity.gifDrawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
