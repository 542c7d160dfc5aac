/*
 * Glide target that wraps the loaded bitmap in a RoundedBitmapDrawable using the activity's
 * resources. It then sets that drawable as the background of the activity's image view, so the
 * image is drawn behind any content of that view.
 */
package com.video.light.best.callflash.functions.main;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

class RoundedBitmapTarget
  extends com.bumptech.glide.request.target.SimpleTarget<Bitmap>
{
  final GiftDownLoadActivity activity;
  final int radius;
  RoundedBitmapTarget(GiftDownLoadActivity activity, int radius)
  {
    this.activity = activity;
    this.radius = radius;
  }
  
  @Override
  public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition)
  {
    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
    // The radius is applied in pixels exactly as passed, so a radius of 0 leaves square corners.
    circularBitmapDrawable.setCornerRadius(radius);
    activity.image.setBackground(circularBitmapDrawable);
  }
}
