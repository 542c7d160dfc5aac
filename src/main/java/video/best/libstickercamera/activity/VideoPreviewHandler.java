package video.best.libstickercamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;

import video.best.libstickercamera.R;

/**
 * Message 1 finishes a save and message 4 sets up the video view. All other messages are ignored.
 */
class VideoPreviewHandler extends Handler {
    final TemplateVideoPreviewActivity activity;
    VideoPreviewHandler(TemplateVideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                TemplateVideoPreviewActivity previewActivity;
                Intent intent;
                // finishFlag is set even when the path is null or the file is missing. In those
                // cases the screen stays open with no toast shown.
                this.activity.finishFlag = true;
                if (this.activity.videoPath != null) {
                    File f = new File(this.activity.videoPath);
                    if (f.exists()) {
                        Uri uri = Uri.fromFile(f);
                        // Broadcasting the scan request makes the saved file visible in the
                        // gallery.
                        Intent t_intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                        this.activity.sendBroadcast(t_intent);
                        Toast.makeText(this.activity, R.string.preview_save_done, Toast.LENGTH_SHORT).show();
                        previewActivity = this.activity;
                        intent = new Intent(previewActivity, this.activity.getEditorClass());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        this.activity.startActivity(intent);
                        this.activity.finish();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                this.activity.setupVideoView();
                return;
            default:
                return;
        }
    }
}
