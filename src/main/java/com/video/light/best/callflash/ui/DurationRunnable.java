package com.video.light.best.callflash.ui;


/**
 * Places the handles for a new duration once the bar is laid out: the left handle at the start
 * and the right handle at min(duration, 15 s).
 */
class DurationRunnable implements Runnable {
    final RangeSeekBar seekBar;

    DurationRunnable(RangeSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        int track = DragHelperCallback.trackLength(seekBar);
        if (track <= 0 || seekBar.duration <= 0) {
            return;
        }
        long end = Math.min(seekBar.duration, DragHelperCallback.MAX_RANGE_MS);
        DragHelperCallback.moveTo(seekBar, seekBar.leftHandle, 0);
        DragHelperCallback.moveTo(seekBar, seekBar.rightHandle,
                seekBar.rightHandle.getWidth() + (int) (track * end / seekBar.duration));
    }
}
