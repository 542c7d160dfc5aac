/*
 * Click listener that forwards clicks to CallBackActivity.onCallClick. The ButterKnife
 * DebouncingOnClickListener base filters rapid repeat clicks before doClick runs.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CallBackOnCallButtonClick extends DebouncingOnClickListener {
    final CallBackActivity_ViewBinding binding;
    final CallBackActivity activity;

    CallBackOnCallButtonClick(CallBackActivity_ViewBinding binding, CallBackActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onCallClick();
    }
}
