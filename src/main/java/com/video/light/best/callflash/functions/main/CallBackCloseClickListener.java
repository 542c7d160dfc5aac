package com.video.light.best.callflash.functions.main;

import android.view.View;

/**
 * Close button of the after-call card variant: finishes the hosting activity.
 */
class CallBackCloseClickListener implements View.OnClickListener {
    final CallBackActivity activity;

    CallBackCloseClickListener(CallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.getActivity() != null) {
            activity.getActivity().finish();
        }
    }
}
