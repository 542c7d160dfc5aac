/*
 * A draggable range selector over a video frame view. It inflates left and right handles, markers
 * and a center bar, and routes all touch input to a ViewDragHelper driven by DragHelperCallback.
 * setDuration stores the clip length and posts DurationRunnable to run later; release shows the
 * controls and reports the starting range. RangeStateChangeListener receives start, move and end
 * events with left and right values.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.video.light.best.callflash.R;

public class RangeSeekBar extends VideoFrameView {
    ConstraintLayout rootLayout;
    View leftHandle;
    View rightHandle;
    View leftMarker;
    View rightMarker;
    View centerBar;

    private ViewDragHelper dragHelper;
    /**
     * Initialized as a field so the callback already exists when initViews passes it to
     * ViewDragHelper.create.
     */
    private ViewDragHelper.Callback dragCallback = new DragHelperCallback(this);
    /**
     * Clip length; the starting range that release reports is capped at 15000.
     */
    long duration;
    float downX, downY;
    RangeSeekBar.RangeStateChangeListener rangeListener;

    /**
     * The drag helper alone decides whether a gesture is taken away from the child views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true for every event keeps the later move and up events coming to the drag
        // helper.
        return true;
    }

    public interface RangeStateChangeListener {
        void onRangeStarted(long left, long right);

        void onRangeMoved(long left, long right);

        void onRangeEnded(long left, long right);
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Posting defers the work to the view's message queue instead of running it inside this
        // call.
        post(new DurationRunnable(this));
    }

    public void setRangeStateChangeListener(RangeSeekBar.RangeStateChangeListener listener) {
        this.rangeListener = listener;
    }

    public RangeSeekBar(Context context) {
        super(context);
        initViews();
    }

    /**
     * Every constructor calls this, so the child views and the drag helper exist before any touch
     * or release call.
     */
    private void initViews() {
        rootLayout = (ConstraintLayout)
                LayoutInflater.from(getContext()).inflate(R.layout.layout_range_seekbar, this, true);
        leftHandle = rootLayout.findViewById(R.id.left_handle);
        rightHandle = rootLayout.findViewById(R.id.right_handle);
        leftMarker = rootLayout.findViewById(R.id.left_marker);
        centerBar = rootLayout.findViewById(R.id.center_bar);
        rightMarker = rootLayout.findViewById(R.id.right_marker);
        dragHelper = ViewDragHelper.create(this, dragCallback);

    }

    @Override
    public void release() {
        // Makes every range control visible again before the opening range is reported.
        leftMarker.setVisibility(VISIBLE);
        leftHandle.setVisibility(VISIBLE);
        rightHandle.setVisibility(VISIBLE);
        centerBar.setVisibility(VISIBLE);
        centerBar.setVisibility(VISIBLE);
        rightMarker.setVisibility(VISIBLE);
        // The initial range always starts at 0 and ends at the smaller of duration and 15000, so
        // 40000 gives (0, 15000) and 8000 gives (0, 8000); with no listener, no event is sent.
        if (rangeListener != null)
            rangeListener.onRangeStarted(0, duration > 15000 ? 15000 : duration);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

}
