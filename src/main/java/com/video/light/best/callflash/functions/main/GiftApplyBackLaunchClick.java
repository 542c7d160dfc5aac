/*
 * Starts LaunchActivity with the GiftApplyBackActivity as context, then finishes that activity so
 * it leaves the back stack.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

class GiftApplyBackLaunchClick implements View.OnClickListener {
    final GiftApplyBackActivity activity;

    GiftApplyBackLaunchClick(GiftApplyBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LaunchActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
