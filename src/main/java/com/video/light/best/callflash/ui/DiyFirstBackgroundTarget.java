package com.video.light.best.callflash.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Glide target that paints the loaded drawable as the view background instead of an image source.
 */
class DiyFirstBackgroundTarget extends com.bumptech.glide.e.a.k<View, Drawable> {

    final MineDiyFragment.DiyAdapter diyAdapter;

    DiyFirstBackgroundTarget(MineDiyFragment.DiyAdapter diyAdapter, View view) {
        super(view);
        this.diyAdapter = diyAdapter;
    }

    @Override
    public void b(@Nullable Drawable errorDrawable) {
        super.b(errorDrawable);
        // On failure the error drawable, possibly null, replaces the background.
        d.setBackground(errorDrawable);
    }

    @Override
    public void a(Drawable resource, com.bumptech.glide.e.b.b_2<? super Drawable> transition) {
        // getCurrent() unwraps state-list or level drawables to the frame now shown.
        d.setBackground(resource.getCurrent());
    }
}
