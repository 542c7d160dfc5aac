package com.video.light.best.callflash.functions.main;

import android.graphics.drawable.Drawable;
import android.view.View;

class ThemePreviewBackgroundTarget extends com.bumptech.glide.e.a.k<View, Drawable> {
	
	final ThemePreviewActivity activity;
	
	ThemePreviewBackgroundTarget(ThemePreviewActivity target, View view) {
		super(view);
		activity = target;
	}

	@Override
	public void a(Drawable resource, com.bumptech.glide.e.b.b_2<? super Drawable> transition) {
		d.setBackground(resource.getCurrent());
	}
}
