/*
 * Background task that calls ToneController.play four times with an alternating argument, then
 * releases the controller. It sleeps 10 ms after a successful true call and 50 ms after a
 * successful false one.
 */
package com.video.light.best.callflash.functions.main;

import android.os.SystemClock;

import base.flash.app.call.core.util.ToneController;

import com.video.light.best.callflash.base.BaseApplication;

class VibrationToggleTask
  implements Runnable
{
  final ThemeListPresenter presenter;
  VibrationToggleTask(ThemeListPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void run()
  {
    try {
      int executedCount = 0;
      boolean status = true;
      // Four attempts, flipping the state after each successful pulse
      while (!(executedCount >= 4))
      {

        // When every call succeeds, the arguments are true, false, true, false, with pauses of 10,
        // 50, 10 and 50 ms. A failed call keeps the same argument for the next attempt and skips
        // the pause.
        if (ToneController.getInstance(BaseApplication.getAppContext()).play(status))
        {
          if (status) {
            SystemClock.sleep(10L);
          } else {
            SystemClock.sleep(50L);
          }
          status = !status;
        }
        executedCount++;
      }
      ToneController.getInstance(BaseApplication.getAppContext()).release();
    } catch (Exception ex) {
      // release also runs on failure, inside its own try, so a second exception does not escape
      // the thread.
      try {
        ToneController.getInstance(BaseApplication.getAppContext()).release();
      } catch (Exception ignored) {}
      ex.printStackTrace();
    }
  }
}
