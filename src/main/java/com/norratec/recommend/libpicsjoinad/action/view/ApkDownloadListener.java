package com.norratec.recommend.libpicsjoinad.action.view;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.DownloadListener;

import com.norratec.recommend.libpicsjoinad.AdManager;
import com.norratec.recommend.libpicsjoinad.download.task.DownloadManager;

import java.io.File;

public class ApkDownloadListener implements DownloadListener {


    NotificationCompat.Builder progressBuilder;
    NotificationManager notificationManager = null;

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Log.e("tag", "onDownloadStart:" + url + "  userAgent:" + userAgent + "  contentDisposition:" + contentDisposition + "  mimetype:" + mimeType + "  contentLength:" + contentLength);

        notificationManager = (NotificationManager) AdManager.getInstance().getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        String directory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.sampleads/" + AdManager.getInstance().getContext().getPackageName() + "/apk/";
        File dir = new File(directory);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Only APK downloads are handled.
        if (!TextUtils.equals("application/vnd.android.package-archive", mimeType)
                && !TextUtils.equals("application/vnd.android", mimeType)
                ) {
            return;
        }

        String temp_file = directory + System.currentTimeMillis() + ".tmp";
        final String apk = directory + System.currentTimeMillis() + ".apk";

        if (DownloadManager.getInstance().isDownloading(url)){
            return;
        }

        if (new File(apk).exists()) {
            installApk(apk);
            return;
        }

        DownloadManager.getInstance().enqueue(
                true,
                AdManager.getInstance().getContext(),
                url,
                temp_file,
                apk,
                new DownloadCallback(this, apk),
                false
        );
    }

    final void installApk(String apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(apk)), "application/vnd.android.package-archive");
            AdManager.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }
}
