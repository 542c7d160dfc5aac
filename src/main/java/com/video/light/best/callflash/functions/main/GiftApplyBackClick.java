/*
 * Click handler that passes each click to exitToHome on the GiftApplyBackActivity it was built
 * with.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class GiftApplyBackClick implements View.OnClickListener {
    final GiftApplyBackActivity activity;

    GiftApplyBackClick(GiftApplyBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.exitToHome();
    }
}
