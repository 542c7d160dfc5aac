/*
 * Feeds one dot's alpha from a running integer animator into the alphas array shared with a
 * DotSpinnerView, then asks that view to redraw; index picks the dot.
 */
package video.best.libstickercamera.view.loadview.spinner;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DotSpinnerView view;
    final int index;

    AlphaUpdateListener(DotSpinnerView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.alphas[index] = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.view.redraw();
    }
}
