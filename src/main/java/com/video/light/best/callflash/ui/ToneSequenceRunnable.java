/*
 * Plays a short tone pattern on the calling thread, alternating muted and audible plays through
 * ToneController, and releases the controller afterwards, including when an exception occurs.
 */
package com.video.light.best.callflash.ui;

import android.os.SystemClock;

import base.flash.app.call.core.util.ToneController;

class ToneSequenceRunnable implements Runnable {

    final SettingFragment fragment;

    ToneSequenceRunnable(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            boolean mute = true;
            // Four attempts in total; mute flips only after a successful play, so a failed play
            // moves on with the same setting and no pause. With every play succeeding the pattern
            // is muted, 10 ms, audible, 50 ms, muted, 10 ms, audible, 50 ms.
            for (int i = 0; i < 4; i++) {
                if (ToneController.getInstance(fragment.getContext()).play(mute)) {
                    if (mute)
                        SystemClock.sleep(10);
                    else
                        SystemClock.sleep(50);
                    mute = !mute;
                }
            }
            ToneController.getInstance(fragment.getContext()).release();
        } catch (Exception e) {
            // Release is tried again after a failure and any exception it throws is ignored, so
            // the exception that gets printed is always the first one.
            try {
                ToneController.getInstance(fragment.getContext()).release();
            } catch (Exception ex) {
            }
            e.printStackTrace();
        }

    }

}
