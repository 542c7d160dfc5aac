/*
 * Restarts recording by launching a fresh VideoRecordActivity with no transition animation and the
 * cancelreturn extra set, then finishing the current instance.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.view.View;

class RestartRecordClickListener implements View.OnClickListener {

    final VideoRecordActivity activity;

    RestartRecordClickListener(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VideoRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("cancelreturn", true);
        activity.startActivity(intent);
        // Finishing right after the launch means Back does not return to this instance.
        activity.finish();
    }

}
