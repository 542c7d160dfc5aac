/*
 * Runnable that calls the listener's onComplete when run, so copyFromAssets can post completion to
 * the main thread; a null listener makes it a no-op.
 */
package com.norratec.recommend.libpicsjoinad.download;

class CompleteTask implements Runnable{

    final Downloader downloader;
    final Downloader.NoOpCallback listener;
    CompleteTask(Downloader downloader,Downloader.NoOpCallback listener){
        this.downloader = downloader;
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener!=null){
            listener.onComplete();
        }
    }

}
