/*
 * Runnable that carries one byte-count snapshot and its total, and passes both to the listener's
 * onProgress when run, skipping a null listener.
 */
package com.norratec.recommend.libpicsjoinad.download;

class ProgressTask implements Runnable{
    final Downloader downloader;
    final Downloader.NoOpCallback listener;
    final  int totalBytes;
    final  int bytesRead;
    ProgressTask(Downloader downloader,Downloader.NoOpCallback listener,int bytesRead,int totalBytes){
        this.downloader = downloader;
        this.listener = listener;
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        if(listener!=null){
            listener.onProgress(bytesRead,totalBytes);
        }
    }
}
