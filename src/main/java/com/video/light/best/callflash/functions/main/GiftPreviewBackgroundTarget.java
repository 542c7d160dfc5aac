package com.video.light.best.callflash.functions.main;

import android.graphics.drawable.Drawable;
import android.view.View;

class GiftPreviewBackgroundTarget extends com.bumptech.glide.e.a.k<View, Drawable> {
	
	final GiftPreviewActivity activity;

	GiftPreviewBackgroundTarget(GiftPreviewActivity activity, View view) {
		super(view);
		this.activity = activity;
	}

	@Override
	public void a(Drawable resource, com.bumptech.glide.e.b.b_2<? super Drawable> transition) {
		d.setBackground(resource.getCurrent());
	}
}
