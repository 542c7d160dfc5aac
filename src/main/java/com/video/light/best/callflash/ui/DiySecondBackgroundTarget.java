package com.video.light.best.callflash.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Same background-painting Glide target as the first DIY slot, bound to a second view.
 */
class DiySecondBackgroundTarget extends com.bumptech.glide.e.a.k<View, Drawable> {

    final MineDiyFragment.DiyAdapter diyAdapter;

    DiySecondBackgroundTarget(MineDiyFragment.DiyAdapter diyAdapter, View view) {
        super(view);
        this.diyAdapter = diyAdapter;
    }

    @Override
    public void b(@Nullable Drawable errorDrawable) {
        super.b(errorDrawable);
        // A null error drawable clears the background.
        d.setBackground(errorDrawable);
    }

    @Override
    public void a(Drawable resource, com.bumptech.glide.e.b.b_2<? super Drawable> transition) {
        // Uses the drawable's current frame as the background.
        d.setBackground(resource.getCurrent());
    }

}
