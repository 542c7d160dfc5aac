/*
 * Main-thread runnable that reports an error for empty arguments; DownloadTask posts it only when
 * a dispatcher exists.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

class MissingArgsErrorTask implements Runnable {

    final DownloadTask task;

    MissingArgsErrorTask(DownloadTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.info.getCallback().onError(task.info);
    }
}
