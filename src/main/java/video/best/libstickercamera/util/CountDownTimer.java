package video.best.libstickercamera.util;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Posts what-code 1 messages to a Handler made at construction, so callbacks run on the thread
 * whose Looper was current then.
 */
abstract public class CountDownTimer {

  /**
   * boolean representing if the timer was cancelled
   */
  boolean cancelled = false;
  /**
   * Elapsed realtime in millis when the countdown should stop.
   */
  long deadline;
  /**
   * The interval in millis that the user receives callbacks
   */
  final long countDownInterval;
  private final long millisInFuture;
  /**
   * new Handler() needs a Looper on the constructing thread, so the timer must be built on a
   * Looper thread.
   */
  private Handler handler = new TimerHandler(this);

  /**
   * @param millisInFuture The number of millis in the future from the call to {@link #start()}
   * until the countdown is done and {@link #onFinish()} is called.
   * @param countDownInterval The interval along the way to receive
   * {@link #onTick(long)} callbacks.
   */
  public CountDownTimer(long millisInFuture, long countDownInterval) {
    this.millisInFuture = millisInFuture;
    this.countDownInterval = countDownInterval;
  }

  /**
   * Cancel the countdown.
   */
  public final synchronized void cancel() {
    cancelled = true;
    // Removes queued ticks; the cancelled flag also covers one being handled right now.
    handler.removeMessages(1);
  }

  /**
   * Start the countdown.
   */
  public synchronized final CountDownTimer start() {
    // Clears a prior cancel so a stopped timer can be restarted.
    cancelled = false;
    // Zero or negative duration calls onFinish at once on the caller's thread, with no onTick.
    if (millisInFuture <= 0) {
      onFinish();
      return this;
    }
    deadline = SystemClock.elapsedRealtime() + millisInFuture;
    // The first tick is queued immediately, not after one interval.
    handler.sendMessage(handler.obtainMessage(1));
    return this;
  }

  /**
   * Callback fired on regular interval.
   * @param millisUntilFinished The amount of time until finished.
   */
  public abstract void onTick(long millisUntilFinished);

  /**
   * Callback fired when the time is up.
   */
  public abstract void onFinish();
}
