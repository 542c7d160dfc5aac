/*
 * Loading spinner that draws eight dots on a circle and animates the size and opacity of each dot.
 * createAnimators builds a looping scale animator and a looping alpha animator for every dot, each
 * with a listener that writes into the scales and alphas arrays. draw reads those same arrays for
 * each dot, so both arrays must keep eight entries to match the loop bounds in both methods.
 */
package video.best.libstickercamera.view.loadview.spinner;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

import video.best.libstickercamera.view.loadview.LoadView;

public class DotSpinnerView extends LoadView {
    /**
     * Scale factor per dot, written by ScaleUpdateListener; 1 is full size.
     */
    float[] scales = new float[]{1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f};
    /**
     * Paint alpha per dot, from 0 to 255, written by AlphaUpdateListener; every dot starts fully
     * opaque.
     */
    int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The dot radius is a tenth of the view width, using integer division. For a 200-pixel
        // width that gives 20, and the orbit radius becomes 100 - 20 = 80, so the outer edge of
        // the left and right dots just reaches the view edge.
        float width = (float) (getViewWidth() / 10);
        for (int i = 0; i < 8; i++) {
            // restore undoes this dot's translate and scale, so transforms do not pile up from one
            // dot to the next.
            canvas.save();
            // eight dots spaced by 45 degrees around the centre
            Point2 point = getCirclePoint(getViewWidth(), getViewHeight(), ((float) (getViewWidth() / 2)) - width, 0.7853981633974483 * ((double) i));
            canvas.translate(point.x, point.y);
            // Scaling after the translate shrinks the dot about its own centre rather than about
            // the canvas origin.
            canvas.scale(this.scales[i], this.scales[i]);
            paint.setColor(Color.parseColor("#ff4569"));
            paint.setAlpha(this.alphas[i]);
            canvas.drawCircle(0f, 0f, width, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> createAnimators() {
        ArrayList<ValueAnimator> valueAnimators = new ArrayList<>();
        // Dot i starts after delays[i] milliseconds, so the shrink and fade travel around the
        // circle instead of hitting every dot at once.
        int[] delays = new int[]{0, 120, 240, 360, 480, 600, 720, 780, 840};
        for (int i = 0; i < 8; i++) {
            // One cycle takes 1000 ms and goes from 1 down to 0.4 and back up; a repeat count of
            // -1 loops it forever.
            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(new float[]{1f, 0.4f, 1f});
            scaleAnimator.setDuration(1000);
            scaleAnimator.setRepeatCount(-1);
            scaleAnimator.setStartDelay((long) delays[i]);
            addUpdateListener(scaleAnimator, new ScaleUpdateListener(this, i));
            // Alpha dips from 255 to 77 and back. It shares the duration and delay of the scale
            // animator, so fading and shrinking stay in step.
            ValueAnimator alphaAnimator = ValueAnimator.ofInt(new int[]{255, 77, 255});
            alphaAnimator.setDuration(1000);
            alphaAnimator.setRepeatCount(-1);
            alphaAnimator.setStartDelay((long) delays[i]);
            addUpdateListener(alphaAnimator, new AlphaUpdateListener(this, i));
            valueAnimators.add(scaleAnimator);
            valueAnimators.add(alphaAnimator);
        }
        return valueAnimators;
    }

    final class Point2 {
        public float x;
        public float y;

        public Point2(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }


    Point2 getCirclePoint(int width, int height, float radius, double angle) {
        // Turns an angle into screen coordinates around the view centre. Angle 0 points right, and
        // screen y grows downward, so an angle of pi/2 gives (w/2, h/2 + radius), which is below
        // the centre.
        return new Point2((float) ((width / 2) + Math.cos(angle) * ((double) radius)), (float) ((height / 2) + ((double) radius) * Math.sin(angle)));
    }
}
