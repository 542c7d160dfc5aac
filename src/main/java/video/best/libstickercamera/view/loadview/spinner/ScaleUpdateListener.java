/*
 * Feeds one dot's scale from a running float animator into the scales array shared with a
 * DotSpinnerView, then asks that view to redraw; index picks the dot.
 */
package video.best.libstickercamera.view.loadview.spinner;

import android.animation.ValueAnimator;

class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DotSpinnerView view;
    final int index;

    ScaleUpdateListener(DotSpinnerView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.scales[index] = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.view.redraw();
    }
}
