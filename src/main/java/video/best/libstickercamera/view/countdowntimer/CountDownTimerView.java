package video.best.libstickercamera.view.countdowntimer;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the seconds left of a countdown and tells its callback when it ends.
 */
public class CountDownTimerView extends TextView {

    public interface CountDownCallback {
        default void onCountDownFinished() {
        }
    }

    private CountDownCallback callback;
    private CountDownTimer timer;

    public CountDownTimerView(Context context) {
        super(context);
    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishLintener(CountDownCallback callback) {
        this.callback = callback;
        if (callback == null && timer != null) {
            timer.cancel();
        }
    }

    public void start(int seconds) {
        if (timer != null) {
            timer.cancel();
        }
        setVisibility(VISIBLE);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.valueOf((millisUntilFinished + 500) / 1000));
            }

            @Override
            public void onFinish() {
                setVisibility(INVISIBLE);
                if (callback != null) {
                    callback.onCountDownFinished();
                }
            }
        }.start();
    }
}
