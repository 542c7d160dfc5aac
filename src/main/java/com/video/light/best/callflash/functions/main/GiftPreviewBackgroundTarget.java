/*
 * Glide target that puts a loaded drawable on a GiftPreviewActivity view as its background.
 */
package com.video.light.best.callflash.functions.main;

import android.graphics.drawable.Drawable;
import android.view.View;

class GiftPreviewBackgroundTarget extends com.bumptech.glide.request.target.ViewTarget<View, Drawable> {
	
	final GiftPreviewActivity activity;

	GiftPreviewBackgroundTarget(GiftPreviewActivity activity, View view) {
		super(view);
		this.activity = activity;
	}

	@Override
	public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
		// getCurrent() gives a container drawable's active child; a plain drawable returns itself.
		view.setBackground(resource.getCurrent());
	}
}
