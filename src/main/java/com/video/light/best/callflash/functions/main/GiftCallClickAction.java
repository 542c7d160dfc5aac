/*
 * Butter Knife click handler that forwards taps on the bound call view to the activity's
 * onCallClick.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GiftCallClickAction extends DebouncingOnClickListener {
    final GiftCallBackActivity_ViewBinding binding;
    final GiftCallBackActivity activity;

    GiftCallClickAction(GiftCallBackActivity_ViewBinding giftCallBackActivity_ViewBinding, GiftCallBackActivity giftCallBackActivity) {
        this.binding = giftCallBackActivity_ViewBinding;
        this.activity = giftCallBackActivity;
    }

    /**
     * DebouncingOnClickListener calls doClick only for the first of rapid repeated taps, so a
     * double tap runs onCallClick once.
     */
    @Override
    public void doClick(View view) {
        this.activity.onCallClick();
    }
}
