/*
 * Main-thread runnable that forwards the start event to the task's dispatcher, skipping a null
 * one.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

class StartNotifyTask implements Runnable {

    final DownloadTask task;
    StartNotifyTask(DownloadTask task){
        this.task = task;
    }
    @Override
    public void run() {
        if(task.info.getCallback()!=null){
            task.info.getCallback().onStart(task.info);
        }
    }
}
