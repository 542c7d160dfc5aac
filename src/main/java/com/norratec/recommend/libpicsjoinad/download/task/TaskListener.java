/*
 * Receives Downloader's progress and completion for one DownloadTask and forwards them according
 * to the task's postToMainThread flag: either posted as ProgressNotifyTask or CompleteNotifyTask
 * runnables, or handled directly on the calling thread.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

import com.norratec.recommend.libpicsjoinad.download.AppExecutors;
import com.norratec.recommend.libpicsjoinad.download.Downloader;

class TaskListener extends Downloader.NoOpCallback {
    final DownloadTask task;

    TaskListener(DownloadTask task){
        this.task = task;
    }

    @Override
    public void onProgress(int totalBytesRead, int totalBytes) {
        super.onProgress(totalBytesRead, totalBytes);
       if(task.postToMainThread){
           AppExecutors.MainThreadExecutor.getInstance().execute(new ProgressNotifyTask(this,totalBytesRead,totalBytes));
       }else{
           if(task.info.getCallback()!=null){
               task.info.getCallback().onProgress(task.info, totalBytesRead,totalBytes);
           }
       }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if(task.postToMainThread){
            AppExecutors.MainThreadExecutor.getInstance().execute(new CompleteNotifyTask(this));
        }else{
            // For asset copies Downloader already calls onComplete from the main thread, so
            // finishDownload runs there even when the flag is false.
            task.finishDownload();
        }
    }
}
