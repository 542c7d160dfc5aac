/*
 * Debounced click listener that forwards taps to GiftCallBackActivity.onMesClick.
 * DebouncingOnClickListener drops repeat clicks that arrive before its reset is posted.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class CallBackMesClickListener
  extends butterknife.internal.DebouncingOnClickListener
{
  final GiftCallBackActivity_ViewBinding binding;
  final GiftCallBackActivity activity;
  
  CallBackMesClickListener(GiftCallBackActivity_ViewBinding binding, GiftCallBackActivity activity)
  {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    activity.onMesClick();
  }
}
