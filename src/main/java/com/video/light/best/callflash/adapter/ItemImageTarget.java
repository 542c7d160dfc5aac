package com.video.light.best.callflash.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.e.a.k;

// 将加载到的图片设置为视图背景
class ItemImageTarget extends k<View, Drawable> {
    final ThemesRecyclerViewAdapter adapter;

    ItemImageTarget(ThemesRecyclerViewAdapter themesRecyclerViewAdapter, View view) {
        super(view);
        this.adapter = themesRecyclerViewAdapter;
    }

    @Override
    public void b(@Nullable Drawable drawable) {
        super.b(drawable);
        this.d.setBackground(drawable);
    }

    @Override
    public void a(Drawable drawable, com.bumptech.glide.e.b.b_2<? super Drawable> transition) {
        // Uses the drawable's current state for the background.
        this.d.setBackground(drawable.getCurrent());
    }
}
