package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

/**
 * Gift tap: opens the gift chain with the gift the card shows (the launch screen when it shows
 * none) and closes the current one.
 */
class GiftCallBackHomeClickListener implements View.OnClickListener {
    final GiftCallBackActivity activity;

    GiftCallBackHomeClickListener(GiftCallBackActivity giftCallBackActivity) {
        this.activity = giftCallBackActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.getContext(), LaunchActivity.class);
        if (this.activity.giftBean != null) {
            intent = new Intent(this.activity.getContext(), GiftLaunchActivity.class).putExtra("gift", this.activity.giftBean);
        }
        this.activity.startActivity(intent);
        // The fragment may already be detached, in which case there is nothing to finish.
        if (this.activity.getActivity() != null) {
            this.activity.getActivity().finish();
        }
    }
}
