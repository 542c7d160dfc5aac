/*
 * Save callback that broadcasts a media-scan request for the saved image's URI, then posts message
 * 25186 to the activity's handler. Progress and errors get no handling.
 */
package video.best.libstickercamera.activity;

import android.content.Intent;
import android.net.Uri;

import video.best.libstickercamera.image.ImageSaver;

class MediaScanListener implements ImageSaver.SaveCallback {

    final TemplateStarPicVideoActivity activity;

    MediaScanListener(TemplateStarPicVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSaved(String path, Uri uri) {
        // Only the URI goes into the scan intent; the path argument is not used.
        final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        activity.sendBroadcast(mediaScanIntent);
        activity.mHandler.sendEmptyMessage(25186);
    }

    @Override
    public void onProgress(int index) {

    }

    @Override
    public void onError(Exception e) {

    }
}
