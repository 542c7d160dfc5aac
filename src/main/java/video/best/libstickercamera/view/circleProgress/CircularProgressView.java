/*
 * Renders a round button with a progress ring. An inner ProgressDrawable, installed as the image
 * drawable, paints a filled disc, a centred icon, a full ring and a progress arc on each draw. The
 * drawable reads the view's fields as shared state, so setters only store a value and then either
 * post a runnable or invalidate the drawable directly. All geometry comes from the view width, and
 * onMeasure forces a square so the circle fits.
 */
package video.best.libstickercamera.view.circleProgress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import org.obvivex.lib.util.ScreenInfoUtil;
import video.best.libstickercamera.R;

public class CircularProgressView extends AppCompatImageView {
    Drawable progressDrawable;
    /**
     * Cached arc rectangle, inset by half the stroke. setStroke clears it to force a rebuild.
     */
    private RectF arcBounds;
    /**
     * Icon rectangle covering the middle two thirds of the width. It is built once and never
     * cleared.
     */
    private RectF iconBounds;
    /**
     * Holds dp until init or setStroke converts it with ScreenInfoUtil.dip2px, and pixels after
     * that.
     */
    private int strokeWidth = 4;
    private int process = 0;
    private boolean video = false;
    private int total = 100;
    private int normalColor = 0xfff49315;
    private int secondColor = 0xffff3c5f;
    private int videoColor = 0xffbebebe;
    private int videoProcessColor = 0xffff3c5f;
    /**
     * In degrees. -90 starts the arc at the top, and positive sweeps run clockwise on an Android
     * canvas.
     */
    private int startAngle = -90;
    /**
     * Selects stopIcon when true and videoIcon when false, at draw time.
     */
    private boolean videoOk = false;
    private boolean bottomWhite = false;
    private Bitmap videoIcon;
    private Bitmap stopIcon;
    private Paint paint;
    private Context resourceContext;

    public CircularProgressView(Context context) {
        this(context, null);
        resourceContext = context;
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        resourceContext = context;
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before init because loadBitmap reads it to open the icon resources.
        resourceContext = context;
        init();
    }


    public int getmNormalColor() {
        return normalColor;
    }

    public void setmNormalColor(int mNormalColor) {
        this.normalColor = mNormalColor;
        // post queues the runnable on the view's message loop, so whatever it does happens after
        // this call returns.
        post(new NormalColorRunnable(CircularProgressView.this));

    }

    public int getmSecondColor() {
        return secondColor;
    }

    public void setmSecondColor(int mSecondColor) {
        this.secondColor = mSecondColor;
        post(new SecondColorRunnable(CircularProgressView.this));
    }


    public int getmVideoColor() {
        return videoColor;
    }

    public void setmVideoColor(int mVideoColor) {
        this.videoColor = mVideoColor;
        post(new VideoColorRunnable(CircularProgressView.this));
    }

    public int getmVideoProcessColor() {
        return videoProcessColor;
    }

    public void setmVideoProcessColor(int mVideoProcessColor) {
        this.videoProcessColor = mVideoProcessColor;
        post(new VideoProcessColorRunnable(CircularProgressView.this));
    }

    private void init() {
        strokeWidth = ScreenInfoUtil.dip2px(getContext(), strokeWidth);
        paint = new Paint();
        paint.setColor(normalColor);
        paint.setAntiAlias(true);
        videoIcon = loadBitmap(R.drawable.icon_videonow);
        stopIcon = loadBitmap(R.drawable.icon_stopvideo);
        progressDrawable = new ProgressDrawable();
        setImageDrawable(progressDrawable);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int vw = getLayoutParams().width;
        // Keep the view square.
        if (vw == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // The height spec is used for both axes. For example, a wrap-content width with an
            // exact 120px height measures 120 by 120.
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private Bitmap loadBitmap(int id) {
        Bitmap bitmap = null;

        try {
            // decodeStream returns null for undecodable data. If close throws, the trace is
            // printed and the decoded bitmap is still returned.
            InputStream is = resourceContext.getResources().openRawResource(id);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public int getProcess() {
        return process;
    }

    public void setBottomWhite(boolean bottomWhite) {
        this.bottomWhite = bottomWhite;
    }

    public void setIsVideoOk(boolean videoOk) {
        // The value is only stored, so the icon swap appears on the next draw.
        this.videoOk = videoOk;
    }

    public void setProcess(int process) {
        this.process = process;
        post(new ProcessRunnable(this));

    }

    public void setStroke(float stroke) {
        this.strokeWidth = ScreenInfoUtil.dip2px(getContext(), stroke);
        paint.setStrokeWidth(strokeWidth);
        arcBounds = null;
        progressDrawable.invalidateSelf();

    }

    public void setTotal(int total) {
        this.total = total;
        progressDrawable.invalidateSelf();
    }

    public void setVideo(boolean video) {
        this.video = video;
        post(new VideoRunnable(CircularProgressView.this));
    }

    private class ProgressDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {

            int width = getWidth();
            // Forces anti-aliasing and bitmap filtering on everything drawn to this canvas,
            // including the scaled icon.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

            paint.setAntiAlias(true);
            paint.setDither(true);
            // The inset keeps the stroke, which is centred on the circle path, inside the view.
            // For example, strokeWidth 8 gives w 5 and radius cx-5, which puts the stroke's outer
            // edge at cx-1.
            int w = strokeWidth / 2 + 1;

            paint.setStyle(Paint.Style.FILL);
            if (video) {
                paint.setColor(normalColor);
            } else {
                paint.setColor(normalColor);
            }
            int cx = width / 2;
            int cy = width / 2;
            // Filled disc in normalColor, drawn first so the icon and the ring paint over it.
            canvas.drawCircle(cx, cy, cx - w, paint);

            // The bounds are cached on first draw and recomputed only after a stroke change, so a
            // later size change keeps the old bounds.
            if (arcBounds == null) {
                arcBounds = new RectF(w, w, width - w, width - w);
            }

            if (iconBounds == null) {
                iconBounds = new RectF(width * 0.1666f, width * 0.1666f, width * 0.8333f, width * 0.8333f);
            }

            Rect soure;
            if (!videoOk) {
                soure = new Rect(0, 0, videoIcon.getWidth(), videoIcon.getHeight());
                canvas.drawBitmap(videoIcon, soure, iconBounds, paint);
            } else {
                soure = new Rect(0, 0, stopIcon.getWidth(), stopIcon.getHeight());
                canvas.drawBitmap(stopIcon, soure, iconBounds, paint);
            }

            paint.setStrokeWidth(strokeWidth);
            paint.setStyle(Paint.Style.STROKE);
            if (video) {
                paint.setColor(secondColor);
            } else {
                paint.setColor(secondColor);
            }


            canvas.drawCircle(cx, cy, cx - w, paint);
            if (video) {
                paint.setColor(videoProcessColor);
            } else {
                paint.setColor(secondColor);
            }

            // The sweep is process/total of 360 degrees. For example, process 25 of total 100
            // gives 25*360/100 = 90, a quarter turn from the top. The cast makes the division
            // floating point.
            canvas.drawArc(arcBounds, startAngle, (float) (process * 360) / total, false, paint);


        }

        @Override
        public void setAlpha(int alpha) {

        }

        @Override
        public void setColorFilter(ColorFilter cf) {

        }



        @Override
        public int getOpacity() {
            // Reports the drawable as transparent. setAlpha and setColorFilter do nothing, so
            // neither can be applied through this drawable.
            return PixelFormat.TRANSPARENT;
        }
    }


}
