package video.best.libstickercamera.filter.shader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.lib.filter.gpu.father.GPUImageFilter;

/**
 * The star-highlight filter of the star-pic screen: a sparkling star is drawn on every detected
 * bright point, coloured after the point's colour, turned by the current angle and sized by the
 * star scale. The GLSL shader text is kept; the renderer draws the stars in software through
 * draw(Canvas).
 */
public class FilterBarState extends GPUImageFilter {

    private final String fragmentShader;
    private Bitmap starNormalBitmap;
    private Bitmap starYellowBitmap;
    private Bitmap starRedBitmap;
    private Bitmap starGreenBitmap;
    private Bitmap starBlueBitmap;
    private List<float[]> starPoints = new ArrayList<float[]>();
    private float starSize;
    private float starAspect = 1f;
    private int starAngle;
    private float starScale = 1.0f;

    public FilterBarState(Context context, String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public void setStarNormalBitmap(Bitmap bitmap) {
        starNormalBitmap = bitmap;
    }

    public void setStarYellowBitmap(Bitmap bitmap) {
        starYellowBitmap = bitmap;
    }

    public void setStarRedBitmap(Bitmap bitmap) {
        starRedBitmap = bitmap;
    }

    public void setStarGreenBitmap(Bitmap bitmap) {
        starGreenBitmap = bitmap;
    }

    public void setStarBlueBitmap(Bitmap bitmap) {
        starBlueBitmap = bitmap;
    }

    /**
     * points hold {luminance, x 0..1, y 0..1, ARGB colour}; size is the star width as a part of
     * the picture's shorter side, aspect the star image's height over width, angle in degrees.
     */
    public synchronized void setStarPoints(List<float[]> points, float size, float aspect,
            float width, float height, int angle) {
        starPoints = points;
        starSize = size;
        starAspect = aspect;
        starAngle = angle;
    }

    public float getStarScale() {
        return starScale;
    }

    public void setStarScale(float scale) {
        starScale = scale;
    }

    /** Draws the stars over the picture on canvas. */
    public synchronized void draw(Canvas canvas) {
        int w = canvas.getWidth();
        int h = canvas.getHeight();
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        Matrix matrix = new Matrix();
        for (float[] point : starPoints) {
            Bitmap star = starFor((int) point[3]);
            if (star == null) {
                continue;
            }
            // Brighter points get bigger stars.
            float starWidth = starSize * Math.min(w, h) * starScale * (point[0] / 255f);
            float sx = starWidth / star.getWidth();
            float sy = starWidth * starAspect / star.getHeight();
            matrix.reset();
            matrix.postTranslate(-star.getWidth() / 2f, -star.getHeight() / 2f);
            matrix.postScale(sx, sy);
            matrix.postRotate(starAngle);
            matrix.postTranslate(point[1] * w, point[2] * h);
            canvas.drawBitmap(star, matrix, paint);
        }
    }

    /** Grey and white points take the plain star; others the star of their strongest hue. */
    Bitmap starFor(int color) {
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        if (max - min < 40) {
            return starNormalBitmap;
        }
        if (r > b && g > b && Math.abs(r - g) < 60) {
            return starYellowBitmap;
        }
        if (r == max) {
            return starRedBitmap;
        }
        return g == max ? starGreenBitmap : starBlueBitmap;
    }
}
