/*
 * Finishes a video recording: it clears isVideoRecording and asks the renderer to stop, going on
 * only when that call returns true. A missing or too small output file resets the progress view.
 * Otherwise it logs the filter, has the media scanner index the file, and opens the share activity
 * with the path, surface size and quality. It then hides both loading views and re-enables the
 * buttons.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;

import video.best.libstickercamera.R;
import video.best.libstickercamera.util.FileSizeUtil;

class RecordCompleteRunnable implements Runnable {
    final TemplateStarPicVideoActivity activity;

    RecordCompleteRunnable(TemplateStarPicVideoActivity templateStarPicVideoActivity) {
        this.activity = templateStarPicVideoActivity;
    }

    @Override
    public void run() {
        Log.i("TestDev", "recordComplete - run");
        this.activity.isVideoRecording = false;
        if (this.activity.cameraRenderer.stopRecording(false)) {
            // Size is read by getFileSize with argument 2; a value of 10.0 or less is handled as a
            // failed recording.
            if (this.activity.outputFile == null || !this.activity.outputFile.exists() || FileSizeUtil.getFileSize(this.activity.videoPath, 2) <= 10.0d) {
                this.activity.captureProgressView.setProcess(0);
            } else {
                this.activity.logEvent("video_filter:" + this.activity.filterName);
                if (this.activity.outputFile != null) {
                    File file = this.activity.outputFile;
                    if (file == null || !file.exists()) {
                        return;
                    }
                    this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                }
                Intent intent = new Intent(this.activity, this.activity.getShareActivityClass());
                intent.putExtra("videopath", this.activity.videoPath);
                intent.putExtra("ShareActivity", this.activity.getIntent().getStringExtra("ShareActivity"));
                intent.putExtra("videoW", this.activity.surfaceWidth);
                intent.putExtra("videoH", this.activity.surfaceHeight);
                intent.putExtra("videoradio", this.activity.videoQuality);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.activity.startActivity(intent);
                this.activity.findViewById(R.id.ly_saveBtloadingview).setVisibility(View.INVISIBLE);
                this.activity.findViewById(R.id.saveBtLoadingview).setVisibility(View.INVISIBLE);
                this.activity.setButtonsEnabled(true);
                // Clearing outputFile makes a later run take the reset branch.
                this.activity.outputFile = null;
            }
            // Set after either branch, but not when stopRecording returns false.
            this.activity.isSwitching = true;
        }
    }
}
