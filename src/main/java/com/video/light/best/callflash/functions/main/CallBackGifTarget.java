/*
 * Glide target that takes a downloaded GIF as a File and decodes it into a GifDrawable. It keeps
 * the drawable on the CallBackActivity, shows it in ivCallbackGift and starts the animation.
 */
package com.video.light.best.callflash.functions.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

class CallBackGifTarget extends SimpleTarget<File> {
    final CallBackActivity activity;

    CallBackGifTarget(CallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull File file, @Nullable Transition<? super File> transition) {
        try {
            activity.drawable = new GifDrawable(file);
            activity.ivCallbackGift.setImageDrawable(activity.drawable);
            activity.drawable.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
