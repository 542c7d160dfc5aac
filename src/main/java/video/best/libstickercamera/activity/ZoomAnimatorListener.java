package video.best.libstickercamera.activity;

import android.animation.Animator;

/**
 * Frees the filter bar only after a zoom animation that goes from a positive value to exactly 0,
 * meaning the bar has fully closed.
 */
class ZoomAnimatorListener implements Animator.AnimatorListener {
    final TemplateStickerCameraActivity activity;
    final float startZoom, endZoom;
    ZoomAnimatorListener(TemplateStickerCameraActivity activity, float start, float end) {
        this.activity = activity;
        this.startZoom = start;
        this.endZoom = end;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.activity.filterBarView != null && this.startZoom > 0.0f && this.endZoom == 0.0f) {
            this.activity.filterBarView.release();
            this.activity.filterBarView = null;
            this.activity.isFilterBarVisible = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
