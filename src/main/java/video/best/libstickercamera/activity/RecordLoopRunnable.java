/*
 * Counts recording time in steps of progressInterval milliseconds until maxRecordDuration is
 * passed or isTakingPhoto turns false, which RecordTimerRunnable does at four seconds. A short
 * count hands off to RecordTooShortRunnable on the UI thread. Otherwise isLoadingFilter is set
 * and, if still recording, a UI update is posted.
 */
package video.best.libstickercamera.activity;

import android.util.Log;

class RecordLoopRunnable implements Runnable {
    final TemplateStarPicVideoActivity activity;

    RecordLoopRunnable(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void run() {
        Log.d("devtest", "recordRunnable run");
        this.activity.isLoadingFilter = false;
        long elapsed = 0;
        while (elapsed <= this.activity.maxRecordDuration && this.activity.isTakingPhoto) {
            long currentTimeMillis = System.currentTimeMillis();
            // Both timestamps are taken back to back, so each sleep is nearly the full interval
            // and elapsed grows by progressInterval per pass, not by measured time. For example,
            // with an interval of 100, stopping after 9 passes gives 900, which counts as too
            // short.
            long currentTimeMillis2 = System.currentTimeMillis();
            if (this.activity.progressInterval - (currentTimeMillis2 - currentTimeMillis) > 0) {
                try {
                    Thread.sleep(this.activity.progressInterval - (currentTimeMillis2 - currentTimeMillis));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            elapsed += this.activity.progressInterval;
            if (elapsed > 1000) {
                this.activity.isLoadingFilter = true;
            }
        }
        Log.d("devtest", "recordRunnable run 2");
        // Recordings shorter than one second are discarded.
        if (elapsed < 1000) {
            Log.d("devtest", "recordRunnable run 3");
            this.activity.isLoadingFilter = false;
            this.activity.isVideoRecording = false;
            this.activity.captureProgressView.setProcess(0);
            this.activity.runOnUiThread(new RecordTooShortRunnable(this));
            return;
        }
        Log.d("devtest", "recordRunnable run 4");
        this.activity.isLoadingFilter = true;
        if (this.activity.isVideoRecording) {
            this.activity.postUiUpdate();
        }
    }
}
