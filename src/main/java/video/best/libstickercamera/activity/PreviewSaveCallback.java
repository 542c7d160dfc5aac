/*
 * Reacts to the result of an image save made through PreviewHandler, reaching the preview activity
 * via that owner. On error it drops the preview bitmap. On success it records the path, marks the
 * activity saved, has the media scanner index the video file, shows a confirmation, and moves on
 * to the next activity without animation.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

import video.best.libstickercamera.R;
import video.best.libstickercamera.image.ImageSaver;

class PreviewSaveCallback implements ImageSaver.SaveCallback {
    final PreviewHandler owner;

    PreviewSaveCallback(PreviewHandler previewHandler) {
        this.owner = previewHandler;
    }

    @Override
    public void onError(Exception exc) {
        // The view is cleared before recycling so it never draws a recycled bitmap; the checks
        // make repeated errors harmless.
        if (this.owner.activity.previewBitmap != null && !this.owner.activity.previewBitmap.isRecycled()) {
            this.owner.activity.imgPreview.setImageBitmap(null);
            this.owner.activity.previewBitmap.recycle();
            this.owner.activity.previewBitmap = null;
        }
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSaved(String path, Uri uri) {
        this.owner.activity.label = path;
        this.owner.activity.saved = true;
        if (this.owner.activity.videoPath != null) {
            File file = new File(this.owner.activity.videoPath);
            // With a video path whose file is gone, this returns before the toast and navigation,
            // so the activity stays open even though saved is already true.
            if (!file.exists()) {
                return;
            }
            this.owner.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
        }
        Toast.makeText(this.owner.activity, R.string.preview_save_done, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.owner.activity, this.owner.activity.getNextActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.owner.activity.startActivity(intent);
        this.owner.activity.onSaveFinished();
        this.owner.activity.finish();
        this.owner.activity.overridePendingTransition(0, 0);
    }
}
