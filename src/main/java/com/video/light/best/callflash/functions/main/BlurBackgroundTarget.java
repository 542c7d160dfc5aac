package com.video.light.best.callflash.functions.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import lib.flash.app.call.common.util.BlurUtils;

class BlurBackgroundTarget
  extends com.bumptech.glide.e.a.h<Bitmap>
{
  final GiftDownLoadActivity activity;
  BlurBackgroundTarget(GiftDownLoadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void a(@NonNull Bitmap resource, @Nullable com.bumptech.glide.e.b.b_2<? super Bitmap> transition)
  {
    Bitmap target;
    // RenderScript blur is used from API 17; older devices fall back to fastBlur.
    if (Build.VERSION.SDK_INT >= 17) {
      target = BlurUtils.renderScriptBlur(activity, resource, 20, 0.5F);
    } else {
      target = BlurUtils.fastBlur(resource, 100, false);
    }
    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), target);
    activity.background.setBackground(drawable);
  }
}
