/*
 * Main-thread runnable holding one progress snapshot from TaskListener, so the dispatcher receives
 * the byte count from when that chunk was written.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

class ProgressNotifyTask implements Runnable{
    final TaskListener  owner;
    final int progress;
    final int total;
    ProgressNotifyTask(TaskListener listener,int progress,int total){
        this.owner = listener;
        this.progress = progress;
        this.total = total;
    }
    @Override
    public void run() {
        if(owner.task.info.getCallback()!=null){
            owner.task.info.getCallback().onProgress(owner.task.info, progress,total);
        }

    }
}
