/*
 * Main-thread runnable that reports an error to the task's dispatcher after Downloader threw,
 * skipping a null dispatcher.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

class ExceptionNotifyTask implements  Runnable{
    final DownloadTask task;

    ExceptionNotifyTask(DownloadTask task){
        this.task = task;
    }

    @Override
    public void run() {
        if(task.info.getCallback()!=null){
            task.info.getCallback().onError(task.info);
        }
    }
}
