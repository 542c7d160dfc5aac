/*
 * Glide target that paints the loaded drawable as a View's background rather than an image source,
 * and uses the error drawable the same way when loading fails.
 */
package com.video.light.best.callflash.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

class DiySecondBackgroundTarget extends ViewTarget<View, Drawable> {

    final MineDiyFragment.DiyAdapter diyAdapter;

    DiySecondBackgroundTarget(MineDiyFragment.DiyAdapter diyAdapter, View view) {
        super(view);
        this.diyAdapter = diyAdapter;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // A missing error drawable arrives as null, which removes the view's current background.
        view.setBackground(errorDrawable);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // The drawable's current frame is applied directly with no transition, so a state drawable
        // contributes only the state showing right now.
        view.setBackground(resource.getCurrent());
    }

}
