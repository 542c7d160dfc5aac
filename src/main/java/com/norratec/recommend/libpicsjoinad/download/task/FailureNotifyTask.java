/*
 * Main-thread runnable that reports an error when the task type is neither URL nor assets,
 * skipping a null dispatcher.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

class FailureNotifyTask implements Runnable {

    final DownloadTask task;

    FailureNotifyTask(DownloadTask task){
        this.task = task;
    }
    @Override
    public void run() {
        if(task.info.getCallback()!=null){
            task.info.getCallback().onError(task.info);
        }
    }
}
