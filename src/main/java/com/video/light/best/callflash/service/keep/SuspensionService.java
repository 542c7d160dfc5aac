package com.video.light.best.callflash.service.keep;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started by BaseApplication before API 26 so the process stays alive for
 * the phone-state broadcasts. START_STICKY asks the system to restart it after it is killed.
 */
public class SuspensionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
