/*
 * Glide target that puts a tile's cover onto its PlayerView as the background. The adapter uses it
 * only for the tile whose cached video matches the applied path.
 */
package com.video.light.best.callflash.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

// 将加载到的图片设置为视图背景
class ItemPreviewTarget extends ViewTarget<View, Drawable> {
    final ThemesRecyclerViewAdapter adapter;

    ItemPreviewTarget(ThemesRecyclerViewAdapter themesRecyclerViewAdapter, View view) {
        super(view);
        this.adapter = themesRecyclerViewAdapter;
    }

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        // The background becomes the white_share placeholder the adapter requests, or is cleared
        // when the drawable is null.
        this.view.setBackground(drawable);
    }

    @Override
    public void onResourceReady(@NonNull Drawable drawable, Transition<? super Drawable> transition) {
        this.view.setBackground(drawable.getCurrent());
    }
}
