/*
 * Opens the system call screen through an ACTION_CALL_BUTTON intent when clicked, then finishes
 * the Activity returned by CallBackActivity.getActivity().
 */
package com.video.light.best.callflash.functions.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class CallBackCallClick implements View.OnClickListener {
    final CallBackActivity activity;

    CallBackCallClick(CallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL_BUTTON);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        if (activity.getActivity() != null) {
            activity.getActivity().finish();
        }
    }
}
