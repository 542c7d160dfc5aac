/*
 * Opens the system call screen through ACTION_CALL_BUTTON when clicked, then finishes the Activity
 * returned by GiftCallBackActivity.getActivity().
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

class GiftCallBackCallClick implements View.OnClickListener {
    final GiftCallBackActivity activity;

    GiftCallBackCallClick(GiftCallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The finish sits inside the try, so if startActivity throws, the exception is logged and
        // the screen stays open.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL_BUTTON);
            activity.startActivity(intent);
            if (activity.getActivity() != null) {
                activity.getActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
