/*
 * Glide target that blurs a loaded theme image and uses it as a gallery view's background. On API
 * 17 and up it blurs through RenderScript; below that it uses the scaling blur. The result is also
 * stored in the activity's cache under the item position as text, wrapped in a soft reference.
 */
package com.video.light.best.callflash.functions.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import app.call.base.core.common.util.ImageUtils;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.SoftReference;

class ThemeGalleryBlurTarget extends SimpleTarget<Bitmap> {
    final ThemeGalleryActivity activity;
    final int position;
    final View view;

    ThemeGalleryBlurTarget(ThemeGalleryActivity activity, int position, View view) {
        this.activity = activity;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap blurred;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurred = ImageUtils.blurWithRenderScript(activity, resource, 20, 0.5f);
        } else {
            blurred = ImageUtils.blurWithScale(resource, 100, false);
        }
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), blurred);
        // The soft reference lets the cached drawable be reclaimed under memory pressure, so
        // readers of the cache must handle a cleared entry.
        activity.bitmapCache.put(String.valueOf(position), new SoftReference<>(drawable));
        view.setBackground(drawable);
    }
}
