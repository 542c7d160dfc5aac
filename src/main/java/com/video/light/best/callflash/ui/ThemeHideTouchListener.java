/*
 * Hides the guide overlay on any touch and returns false, so the touch is not consumed and still
 * reaches the view's normal handling.
 */
package com.video.light.best.callflash.ui;

import android.view.MotionEvent;
import android.view.View;

import com.video.light.best.callflash.R;

class ThemeHideTouchListener implements View.OnTouchListener {

    final ThemePagerActivity activity;

    ThemeHideTouchListener(ThemePagerActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.findViewById(R.id.guide_layout).setVisibility(View.GONE);
        return false;
    }
}
