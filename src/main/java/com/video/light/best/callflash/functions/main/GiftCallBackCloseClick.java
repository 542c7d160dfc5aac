package com.video.light.best.callflash.functions.main;

import android.view.View;

/**
 * Close button of the after-call card: finishes the hosting activity.
 */
class GiftCallBackCloseClick implements View.OnClickListener {
    final GiftCallBackActivity activity;

    GiftCallBackCloseClick(GiftCallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.getActivity() != null) {
            activity.getActivity().finish();
        }
    }
}
