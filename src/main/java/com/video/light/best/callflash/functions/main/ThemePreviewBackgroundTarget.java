/*
 * Glide target that puts a loaded drawable on a ThemePreviewActivity view, mBg in initData, as its
 * background.
 */
package com.video.light.best.callflash.functions.main;

import android.graphics.drawable.Drawable;
import android.view.View;

class ThemePreviewBackgroundTarget extends com.bumptech.glide.request.target.ViewTarget<View, Drawable> {
	
	final ThemePreviewActivity activity;
	
	ThemePreviewBackgroundTarget(ThemePreviewActivity target, View view) {
		super(view);
		activity = target;
	}

	@Override
	public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
		// getCurrent() gives a container drawable's active child; a plain drawable returns itself.
		view.setBackground(resource.getCurrent());
	}
}
