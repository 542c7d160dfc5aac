package com.video.light.best.callflash.functions.main;

import android.os.SystemClock;

import lib.flash.app.call.common.util.VibrationHelper;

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

        if (VibrationHelper.getInstance(BaseApplication.getAppContext()).pulse(status))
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
      // Stop runs on success and on failure so the vibration never stays on.
      VibrationHelper.getInstance(BaseApplication.getAppContext()).stop();
    } catch (Exception ex) {
      try {
        VibrationHelper.getInstance(BaseApplication.getAppContext()).stop();
      } catch (Exception ignored) {}
      ex.printStackTrace();
    }
  }
}
