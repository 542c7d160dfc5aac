package video.best.libstickercamera.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Message handler for countdown timer
 */
class TimerHandler extends Handler {
  final CountDownTimer timer;

  TimerHandler(CountDownTimer timer) {
    this.timer = timer;
  }

  @Override
  public void handleMessage(Message msg) {
    // Locks on the timer so a tick cannot interleave with cancel() or start(), which are
    // synchronized on the same object.
    synchronized (timer) {
      // A message already queued before cancel still arrives; this check drops it.
      if (timer.cancelled) {
        return;
      }

      // Measured against elapsedRealtime, which keeps counting through deep sleep.
      final long millisLeft = timer.deadline - SystemClock.elapsedRealtime();

      if (millisLeft <= 0) {
        timer.onFinish();
      } else if (millisLeft < timer.countDownInterval) {
        // last tick, then delay until done
        timer.onTick(millisLeft);
        sendMessageDelayed(obtainMessage(1), millisLeft);
      } else {
        long lastTickStart = SystemClock.elapsedRealtime();
        timer.onTick(millisLeft);

        // take into account user's onTick taking time to execute
        long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

        // special case: user's onTick took more than interval to execute, skip to next interval
        while (delay < 0) delay += timer.countDownInterval;

        sendMessageDelayed(obtainMessage(1), delay);
      }
    }
  }
}
