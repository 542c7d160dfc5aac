package com.video.light.best.callflash.ui;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

/**
 * A failed trim leaves the editor open and tells the user the video cannot be used.
 */
class VideoTrimErrorConsumer implements Consumer<Throwable> {
    final VideoEditorActivity activity;

    VideoTrimErrorConsumer(VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        Toast.makeText(activity, "video is not support", Toast.LENGTH_LONG).show();
    }
}
