package com.dorvatro.librate;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.video.light.best.callflash.R;

/**
 * Rate prompt: five stars that pulse in turn when it opens; five stars or the rate button rate
 * the app, fewer stars or the feedback button ask for feedback. The host decides what each does.
 */
public class RateDialogFragment extends DialogFragment {

    public interface RateListener {
        void onClose();

        void onRate();

        void onFeedback();
    }

    static final int[] STAR_IDS = {R.id.rate_star1, R.id.rate_star2, R.id.rate_star3, R.id.rate_star4, R.id.rate_star5};

    final View[] starViews = new View[5];

    private RateListener listener;

    final Handler handler = new Handler(Looper.getMainLooper());

    public RateDialogFragment() {
    }

    public void setOnRateDialogFragmentClickListener(RateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rate_dialog, container, false);
        for (int i = 0; i < 5; i++) {
            starViews[i] = view.findViewById(STAR_IDS[i]);
            starViews[i].setOnClickListener(new StarClick(i + 1));
        }
        view.findViewById(R.id.rate_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClose();
            }
        });
        view.findViewById(R.id.rate_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickStars(5);
            }
        });
        view.findViewById(R.id.rate_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onFeedback();
            }
        });
        startAnimations();
        return view;
    }

    /**
     * The stars pulse one after another once the dialog is up.
     */
    void startAnimations() {
        handler.postDelayed(new RateStarHideTask0(this), 300L);
        handler.postDelayed(new RateStarHideTask1(this), 420L);
        handler.postDelayed(new RateStarHideTask2(this), 540L);
        handler.postDelayed(new RateStarHideTask3(this), 660L);
        handler.postDelayed(new RateStarHideTask4(this), 780L);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Lights the star and scales it up and back down over the given time.
     */
    void pulseStar(View star, long duration) {
        ((ImageView) star).setImageResource(R.drawable.rate_star_on);
        ObjectAnimator.ofPropertyValuesHolder(star,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.3f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.3f, 1.0f)).setDuration(duration).start();
    }

    void lightStars(int count) {
        for (int i = 0; i < 5; i++) {
            ((ImageView) starViews[i]).setImageResource(i < count ? R.drawable.rate_star_on : R.drawable.rate_star_off);
        }
    }

    /**
     * Five stars rate the app; fewer ask for feedback.
     */
    void pickStars(int count) {
        lightStars(count);
        if (listener == null) {
            return;
        }
        if (count == 5) {
            listener.onRate();
        } else {
            listener.onFeedback();
        }
    }

    class StarClick implements View.OnClickListener {
        final int count;

        StarClick(int count) {
            this.count = count;
        }

        @Override
        public void onClick(View v) {
            pickStars(count);
        }
    }
}
