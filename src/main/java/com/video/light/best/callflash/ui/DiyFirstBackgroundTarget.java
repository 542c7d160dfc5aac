/*
 * Glide target that shows a loaded drawable as the background of any View rather than as the
 * content of an ImageView, on both the success and the failure path.
 */
package com.video.light.best.callflash.ui;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

class DiyFirstBackgroundTarget extends ViewTarget<View, Drawable> {

    final MineDiyFragment.DiyAdapter diyAdapter;

    DiyFirstBackgroundTarget(MineDiyFragment.DiyAdapter diyAdapter, View view) {
        super(view);
        this.diyAdapter = diyAdapter;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // On failure the error drawable replaces the background; when the request has no error
        // drawable this is null and the background is cleared.
        view.setBackground(errorDrawable);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        // getCurrent() returns the drawable now being shown, which for a plain drawable is the
        // drawable itself; the transition is ignored, so the change is immediate.
        view.setBackground(resource.getCurrent());
    }
}
