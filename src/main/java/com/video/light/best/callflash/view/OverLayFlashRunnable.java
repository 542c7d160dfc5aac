package com.video.light.best.callflash.view;

import android.content.Context;
import android.os.SystemClock;

import base.flash.app.call.core.util.ToneController;

/**
 * Blinks the torch while the phone rings, with the on/off rhythm of the settings test blink
 * (10 ms on, 50 ms off), until stopped; then the torch is released.
 */
class OverLayFlashRunnable implements Runnable {
    final Context context;
    private volatile boolean running = true;

    OverLayFlashRunnable(Context context) {
        this.context = context;
    }

    void stop() {
        running = false;
    }

    @Override
    public void run() {
        boolean on = true;
        try {
            while (running) {
                if (!ToneController.getInstance(context).play(on)) {
                    break;
                }
                SystemClock.sleep(on ? 10 : 50);
                on = !on;
            }
        } finally {
            ToneController.getInstance(context).release();
        }
    }
}
