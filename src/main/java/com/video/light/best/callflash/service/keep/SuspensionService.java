package com.video.light.best.callflash.service.keep;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app's process running before Android O, so the call screen can start at once when a
 * call comes in. The system restarts it if it is killed.
 */
public class SuspensionService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
