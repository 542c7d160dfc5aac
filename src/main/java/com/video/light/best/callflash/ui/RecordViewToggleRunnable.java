/*
 * Swaps VideoRecordActivity's visible panel by hiding recordView and showing container; each view
 * is null-checked on its own, so either change can happen without the other.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class RecordViewToggleRunnable implements Runnable {

    final VideoRecordActivity activity;

    RecordViewToggleRunnable(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.recordView != null)
            activity.recordView.setVisibility(View.GONE);
        if (activity.container != null)
            activity.container.setVisibility(View.VISIBLE);
    }
}
