/*
 * Glide target that sets a loaded image as a view's background; the preview activity uses it to
 * paint the theme's large image behind the video.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

class BackgroundTarget extends ViewTarget<View, Drawable> {
    final DiyThemePreviewActivity activity;

    BackgroundTarget(DiyThemePreviewActivity activity, android.view.View view) {
        super(view);
        this.activity = activity;
    }


    @Override
    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
        // getCurrent returns the drawable's current frame for state-based drawables and the
        // drawable itself for plain ones.
        view.setBackground(drawable.getCurrent());
    }
}
