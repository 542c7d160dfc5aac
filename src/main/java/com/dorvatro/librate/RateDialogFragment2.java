package com.dorvatro.librate;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.light.best.callflash.R;

/**
 * Rate prompt with a guide: the stars appear one by one, then a hand fades in with a hint, slides
 * across the stars lighting all five, and fades out; the guide repeats while the dialog is shown.
 */
public class RateDialogFragment2 extends RateDialogFragment {

    View handView;

    View hintView;

    private boolean guideRunning;

    public RateDialogFragment2() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        handView = view.findViewById(R.id.rate_hand);
        hintView = view.findViewById(R.id.rate_hint);
        return view;
    }

    @Override
    void startAnimations() {
        for (View star : starViews) {
            star.setAlpha(0.0f);
        }
        handler.postDelayed(new RateStarShowTask0(this), 200L);
        handler.postDelayed(new RateStarShowTask1(this), 320L);
        handler.postDelayed(new RateStarShowTask2(this), 440L);
        handler.postDelayed(new RateStarShowTask3(this), 560L);
        handler.postDelayed(new RateStarShowTask4(this), 680L);
        guideRunning = true;
        handler.postDelayed(new RateFadeInTask(this), 1000L);
    }

    @Override
    public void onDestroyView() {
        guideRunning = false;
        super.onDestroyView();
    }

    /**
     * Fades and scales the star in over the given time.
     */
    void showStar(View star, long duration) {
        ObjectAnimator.ofPropertyValuesHolder(star,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1.0f)).setDuration(duration).start();
    }

    /**
     * Puts the hand back at the first star, hand and hint transparent.
     */
    void prepareGuide() {
        handView.setTranslationX(0.0f);
        handView.setAlpha(0.0f);
        hintView.setAlpha(0.0f);
    }

    void clearStars() {
        lightStars(0);
    }

    /**
     * Hand back at the start, stars unlit, ready for the next round.
     */
    void resetGuide() {
        handView.setTranslationX(0.0f);
        clearStars();
    }

    /**
     * Runs the next round of the guide after a pause, unless the dialog's view is gone.
     */
    void startGuide() {
        if (guideRunning) {
            handler.postDelayed(new RateFadeInTask(this), 800L);
        }
    }

    static float dpToPx(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
