/*
 * Glide target that sets a loaded theme image as an item's background with rounded corners. The
 * corner radius equals the adapter's item spacing.
 */
package com.video.light.best.callflash.functions.main;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ThemeGalleryRoundedTarget extends SimpleTarget<Drawable> {
    final ThemeGalleryActivity.ThemeAdapter adapter;
    final ThemeGalleryActivity.ThemeViewHolder holder;

    ThemeGalleryRoundedTarget(ThemeGalleryActivity.ThemeAdapter adapter, ThemeGalleryActivity.ThemeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        try {
            // The cast assumes a bitmap-backed drawable. Any other type, or any failure here,
            // lands in the catch, which uses the unrounded drawable as is.
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), ((BitmapDrawable) resource).getBitmap());
            drawable.setCornerRadius(adapter.itemSpacing);
            holder.itemView.setBackground(drawable);
        } catch (Exception e) {
            holder.itemView.setBackground(resource);
        }
    }
}
