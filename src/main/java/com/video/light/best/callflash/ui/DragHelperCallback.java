package com.video.light.best.callflash.ui;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.ViewDragHelper;
import android.view.View;

/**
 * Drags the two handles of a RangeSeekBar. The track runs between the handles' outer edges:
 * the left handle's left edge marks the start and the right handle's left edge, less one handle
 * width, marks the end. The handles cannot cross, and the range never spans more than 15 s.
 * Moves report onRangeMoved and the release reports onRangeEnded, in milliseconds.
 */
class DragHelperCallback extends ViewDragHelper.Callback {

    static final long MAX_RANGE_MS = 15000;

    final RangeSeekBar seekBar;

    DragHelperCallback(RangeSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    static int trackLength(RangeSeekBar bar) {
        return bar.getWidth() - bar.leftHandle.getWidth() - bar.rightHandle.getWidth();
    }

    /** Pins the handle at x from the bar's start, so later layout passes keep it there. */
    static void moveTo(RangeSeekBar bar, View handle, int x) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) handle.getLayoutParams();
        lp.leftMargin = x;
        handle.setLayoutParams(lp);
        handle.offsetLeftAndRight(x - handle.getLeft());
    }

    static long startMs(RangeSeekBar bar) {
        return toMs(bar, bar.leftHandle.getLeft());
    }

    static long endMs(RangeSeekBar bar) {
        return toMs(bar, bar.rightHandle.getLeft() - bar.leftHandle.getWidth());
    }

    private static long toMs(RangeSeekBar bar, int x) {
        int track = trackLength(bar);
        if (track <= 0) return 0;
        return Math.max(0, Math.min(bar.duration, bar.duration * x / track));
    }

    /** Pixels covered by 15 s of the clip (the whole track for clips up to 15 s). */
    private int maxSpan() {
        int track = trackLength(seekBar);
        if (seekBar.duration <= MAX_RANGE_MS) return track;
        return (int) (track * MAX_RANGE_MS / seekBar.duration);
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return child == seekBar.leftHandle || child == seekBar.rightHandle;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return seekBar.getWidth();
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return child.getTop();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        int handle = seekBar.leftHandle.getWidth();
        if (child == seekBar.leftHandle) {
            int rightStart = seekBar.rightHandle.getLeft() - handle;
            int min = Math.max(0, rightStart - maxSpan());
            return Math.max(min, Math.min(left, rightStart));
        }
        int leftEnd = seekBar.leftHandle.getLeft() + handle;
        int max = Math.min(seekBar.getWidth() - child.getWidth(), leftEnd + maxSpan());
        return Math.max(leftEnd, Math.min(left, max));
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) changedView.getLayoutParams();
        lp.leftMargin = left;
        changedView.setLayoutParams(lp);
        if (seekBar.rangeListener != null) {
            seekBar.rangeListener.onRangeMoved(startMs(seekBar), endMs(seekBar));
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (seekBar.rangeListener != null) {
            seekBar.rangeListener.onRangeEnded(startMs(seekBar), endMs(seekBar));
        }
    }
}
