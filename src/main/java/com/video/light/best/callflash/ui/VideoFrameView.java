/*
 * Shows twelve still frames of one video in a grid of ImageViews inflated from view_video_frames.
 * The view looks up each ImageView once at construction, keeping it at the same index as its id in
 * viewIds, and setScaleStyle applies one scale type to all of them. FrameLoader does the
 * extraction work: configure stores the source, frame count and target size, then subscribe opens the
 * video, reads its duration and emits one FrameHolder per evenly spaced timestamp before calling
 * onComplete. setDataSource itself only queues a DataSourceRunnable for this view.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.video.light.best.callflash.R;

import java.lang.ref.SoftReference;

public class VideoFrameView extends ConstraintLayout {

    /**
     * imageViews is sized from this array, so adding or removing an id here changes the slot count
     * too. Each id must exist in view_video_frames, or its slot stays null and setScaleStyle
     * throws on it.
     */
    private int[] viewIds = new int[]{
            R.id.view_0,
            R.id.view_1, R.id.view_2, R.id.view_3, R.id.view_4,
            R.id.view_5, R.id.view_6, R.id.view_7, R.id.view_8,
            R.id.view_9, R.id.view_10, R.id.view_11
    };
    ImageView[] imageViews = new ImageView[viewIds.length];

    public VideoFrameView(Context context) {
        super(context);
        initViews();
    }

    public VideoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, inflate returns this layout, so the lookups below search
        // the children that were just added to it.
        View  view = LayoutInflater.from(getContext()).inflate(R.layout.view_video_frames, this, true);

        for (int i = 0; i < viewIds.length; i++) {
            imageViews[i] = (ImageView)view.findViewById(viewIds[i]);
        }
    }

    /**
     * post queues the runnable on this view's message queue, so it runs later and not inside this
     * call.
     */
    public void setDataSource(String s) {
        post(new DataSourceRunnable(this, s));
    }

    public void setScaleStyle(ImageView.ScaleType scaleStyle) {
        for(ImageView imageView : imageViews ) {
            imageView.setScaleType(scaleStyle);
        }
    }

    static class FrameHolder {
        int index;
        SoftReference<Bitmap> bitmapRef;
    }

    /**
     * configure must run before subscribe, because subscribe reads all four fields and divides by frameCount. A
     * frameCount of zero makes that division throw ArithmeticException.
     */
    static class FrameLoader implements ObservableOnSubscribe<FrameHolder> {

        private String dataSource;
        private int frameCount;
        private int width;
        private int height;

        @Override
        public void subscribe(ObservableEmitter<FrameHolder> frameEmitter) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
            mediaMetadataRetriever.setDataSource(dataSource);
            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // duration is in milliseconds, frame times are in microseconds
            long interval = (duration == null ? 0 : Long.parseLong(duration)) * 1000 / frameCount;
            // Worked example: a duration of "10000" ms with frameCount 12 gives 10000 * 1000 / 12
            // = 833333 µs. Frame 0 is then taken at 0 and frame 11 at 9166663 µs, so the very end
            // of the clip is never sampled. A missing duration gives an interval of 0, and every
            // frame is taken at time 0.
            for (int i = 0; i < frameCount; i++) {
                FrameHolder frameHolder = new FrameHolder();

                frameHolder.index = i;
                Bitmap bitmap = extractFrame(mediaMetadataRetriever, interval * i, width, height);
                // The emitted bitmap is only softly held, so the garbage collector may clear it
                // under memory pressure before a receiver reads it. extractFrame can also return
                // null, so receivers must handle a null from get().
                frameHolder.bitmapRef = new SoftReference<>(bitmap);
                frameEmitter.onNext(frameHolder);
            }
            frameEmitter.onComplete();
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                    // nothing more to free
                }
            }
        }

        public void configure(String dataSource, int frameCount, int width, int height) {
            this.dataSource = dataSource;
            this.frameCount = frameCount;
            this.width = width;
            this.height = height;
        }

        /**
         * Because the method is synchronized on the FrameLoader, concurrent callers on the same
         * instance extract one frame at a time. The method returns null when neither seek option
         * yields a frame.
         */
        public synchronized Bitmap extractFrame(MediaMetadataRetriever mediaMetadataRetriever, long us, int width, int height) {
            Bitmap bitmap = null;
            // Above O, the retriever scales while decoding. Otherwise the full-size frame is
            // decoded first and then scaled. Both paths try the nearest sync frame first and fall
            // back to the exact closest frame when that returns null.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                bitmap = mediaMetadataRetriever.getScaledFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height);
                if (bitmap == null) {
                    bitmap = mediaMetadataRetriever.getScaledFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST, width, height);
                }
            } else {
                Bitmap bitmapOriginal = mediaMetadataRetriever.getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                if (bitmapOriginal == null) {
                    bitmapOriginal = mediaMetadataRetriever.getFrameAtTime(us, MediaMetadataRetriever.OPTION_CLOSEST);
                }
                if (bitmapOriginal != null) {
                    // The result is exactly width x height, so the aspect ratio is not kept.
                    // Passing false for filter scales without bilinear filtering.
                    bitmap = Bitmap.createScaledBitmap(bitmapOriginal, width, height, false);
                    if (bitmap != bitmapOriginal && !bitmapOriginal.isRecycled()) {
                        bitmapOriginal.recycle();
                    }
                }
            }
            return bitmap;
        }

    }

    public void release() {

    }
}
