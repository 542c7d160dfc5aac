package com.norratec.recommend.libpicsjoinad.action.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.norratec.recommend.libpicsjoinad.AdManager;
import com.norratec.recommend.libpicsjoinad.R;
import com.norratec.recommend.libpicsjoinad.download.task.TaskCallback;

class DownloadCallback extends TaskCallback {

    final ApkDownloadListener owner;
    final String apkPath;

    DownloadCallback(ApkDownloadListener owner, String apkPath) {
        this.owner = owner;
        this.apkPath = apkPath;
    }

    @Override
    public void onProgress(int finished, int length) {
        if (owner.progressBuilder == null) {
            return;
        }

        int p = 0;
        p=(int)((float)finished/length*100f);
        owner.progressBuilder.setContentText("Downloading\uff1a"+p+"%");
        owner.progressBuilder.setProgress(100,p,false);
        Notification notification = owner.progressBuilder.build();

        owner.notificationManager.notify(1,notification);
    }

    @Override
    public void onError() {
        owner.notificationManager.cancel(1);
    }

    @Override
    public void onStart() {
        // From API 26 a notification needs a channel, or it is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            owner.notificationManager.createNotificationChannel(new NotificationChannel("picsjoinad_download", "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        owner.progressBuilder = new NotificationCompat.Builder(AdManager.getInstance().getContext(), "picsjoinad_download");
        owner.progressBuilder.setContentTitle("Downloading");
        owner.progressBuilder.setProgress(100,0,false);

        owner.progressBuilder.setSmallIcon(R.drawable.ic_launcher);
        owner.progressBuilder.setLargeIcon(BitmapFactory.decodeResource(AdManager.getInstance().getContext().getResources(), R.drawable.ic_launcher));

        Notification notification = owner.progressBuilder.build();
        notification.defaults = Notification.DEFAULT_SOUND;

        owner.notificationManager.notify(1, notification);
    }

    @Override
    public void onComplete() {
        owner.notificationManager.cancel(1);
        owner.installApk(apkPath);
    }
}
