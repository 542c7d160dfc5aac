package com.video.light.best.callflash.ui;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the strip's frames off the main thread: each frame goes into the ImageView at its index as
 * it arrives, and when loading ends (or fails) the view is released for use.
 */
class DataSourceRunnable implements Runnable {
    final VideoFrameView view;
    final String dataSource;

    DataSourceRunnable(VideoFrameView view, String dataSource) {
        this.view = view;
        this.dataSource = dataSource;
    }

    @Override
    public void run() {
        int count = view.imageViews.length;
        // Frames are sized to one slot of the strip; before layout a small square is used.
        int width = view.getWidth() > 0 ? view.getWidth() / count : 100;
        int height = view.getHeight() > 0 ? view.getHeight() : 100;
        VideoFrameView.FrameLoader loader = new VideoFrameView.FrameLoader();
        loader.configure(dataSource, count, Math.max(1, width), Math.max(1, height));
        Observable.create(loader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(holder -> {
                    Bitmap bitmap = holder.bitmapRef.get();
                    if (bitmap != null) {
                        view.imageViews[holder.index].setImageBitmap(bitmap);
                    }
                }, error -> view.release(), view::release);
    }
}
