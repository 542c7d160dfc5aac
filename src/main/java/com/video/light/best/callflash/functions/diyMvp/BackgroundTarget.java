package com.video.light.best.callflash.functions.diyMvp;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Glide target that sets the loaded image as the view's background, not as an image source.
 */
class BackgroundTarget extends com.bumptech.glide.e.a.k<View, Drawable> {
    final DiyThemePreviewActivity activity;

    BackgroundTarget(DiyThemePreviewActivity activity, android.view.View view) {
        super(view);
        this.activity = activity;
    }


    @Override
    public void a(Drawable drawable, com.bumptech.glide.e.b.b_2<? super Drawable> transition) {
        // getCurrent() uses the drawable's current frame or state.
        d.setBackground(drawable.getCurrent());
    }
}
