/*
 * Glide target that blurs a loaded bitmap and sets the result as the background of the activity's
 * background view. On API 17 and up it blurs with RenderScript, using the activity as context.
 * Older devices use ImageUtils' scale-based blur instead.
 */
package com.video.light.best.callflash.functions.main;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.call.base.core.common.util.ImageUtils;

class BlurBackgroundTarget
  extends com.bumptech.glide.request.target.SimpleTarget<Bitmap>
{
  final GiftDownLoadActivity activity;
  BlurBackgroundTarget(GiftDownLoadActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
  {
    Bitmap target;
    if (Build.VERSION.SDK_INT >= 17) {
      target = ImageUtils.blurWithRenderScript(activity, resource, 20, 0.5F);
    } else {
      target = ImageUtils.blurWithScale(resource, 100, false);
    }
    // Passing the activity's resources gives the drawable that activity's screen density.
    BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), target);
    activity.background.setBackground(drawable);
  }
}
