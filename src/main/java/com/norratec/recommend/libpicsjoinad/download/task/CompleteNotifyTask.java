/*
 * Main-thread runnable that has the listener's DownloadTask finish, renaming the temp file and
 * reporting the outcome.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

class CompleteNotifyTask implements Runnable{
    final TaskListener listener;

    CompleteNotifyTask(TaskListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.task.finishDownload();
    }

}
