/*
 * Starts LaunchActivity from the CallBackActivity's context when clicked, then finishes the
 * Activity from getActivity() unless that is null.
 */
package com.video.light.best.callflash.functions.main;

import android.content.Intent;
import android.view.View;

class CallBackLaunchClick implements View.OnClickListener {
    final CallBackActivity activity;

    CallBackLaunchClick(CallBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getContext(), LaunchActivity.class);
        activity.startActivity(intent);

        if (activity.getActivity() != null) {
            activity.getActivity().finish();
        }
    }
}
