/*
 * Worker runnable that performs one transfer and routes its lifecycle events to the TaskInfo's
 * dispatcher. run checks the paths, marks the task as loading, announces the start, then writes
 * into tempPath through Downloader with a TaskListener; the listener's completion leads to
 * finishDownload, which renames tempPath to targetPath and reports complete or error.
 * postToMainThread decides whether each event is posted to the main looper as a small runnable or
 * invoked directly on the current thread.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

import android.content.Context;
import android.text.TextUtils;

import com.norratec.recommend.libpicsjoinad.download.AppExecutors;
import com.norratec.recommend.libpicsjoinad.download.Downloader;

import java.io.File;

public class DownloadTask implements Runnable{

    /**
     * Package-visible so the notify runnables and TaskListener can reach the dispatcher and key.
     */
    DownloadManager.TaskInfo info;
    private String targetPath;
    private String url;
    private String tempPath;
    private String checksum;
    private boolean verifyChecksum = false;
    private Context context;

    /**
     * Read by TaskListener to choose how events are delivered; the constructor always sets it.
     */
    boolean postToMainThread = true;
    /**
     * One listener per task, holding a reference back to this task so Downloader's events reach
     * this task's info.
     */
    private Downloader.NoOpCallback callback = new TaskListener(this);;
    public DownloadTask(Context context,
                        DownloadManager.TaskInfo info,
                        String url,
                        String tempPath,
                        String targetPath,
                        boolean postToMainThread){


        this.info = info;
        this.targetPath = targetPath;
        this.url = url;
        this.tempPath = tempPath;
        this.context = context;
        this.postToMainThread = postToMainThread;
    }
    @Override
    public void run() {
        // With an empty url or path the task ends before any status change, so its status stays
        // ERROR and no start event is sent.
        if(TextUtils.isEmpty(targetPath) || TextUtils.isEmpty(url) || TextUtils.isEmpty(tempPath)){
            if(info!=null && info.getCallback()!=null) {
                if(postToMainThread){
                    AppExecutors.MainThreadExecutor.getInstance().execute(new MissingArgsErrorTask(this));
                }else{
                    info.getCallback().onError(info);
                }
            }
            return;
        }
        try {
            info.setStatus(DownloadManager.TaskInfo.TAG_STATUS_ON_LOADING);
            // Start is announced before any byte is read; when posted, it is queued on the main
            // looper ahead of this task's progress posts.
            if(postToMainThread){
                AppExecutors.MainThreadExecutor.getInstance().execute(new StartNotifyTask(this));
            }else{
                if(info.getCallback()!=null){
                    info.getCallback().onStart(info);
                }
            }
            Downloader downloader = new Downloader();
            if(info.getType() == DownloadManager.TaskInfo.TAG_TYPE_URL) {
                downloader.downloadFile(url, tempPath, callback);
            }else if(info.getType() == DownloadManager.TaskInfo.TAG_TYPE_ASSETS){
                // For asset tasks the url string is used as the asset path.
                downloader.copyFromAssets(context,url,tempPath,callback);
            }else{
                // A type other than URL or assets reports an error without copying anything, and
                // the status stays ON_LOADING.
                if(postToMainThread){
                    AppExecutors.MainThreadExecutor.getInstance().execute(new FailureNotifyTask(this));
                }else{
                    if(info.getCallback()!=null){
                        info.getCallback().onError(info);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from Downloader, including a non-200 status, lands here; no rename
            // happens, so targetPath is left untouched.
            if(postToMainThread){
                AppExecutors.MainThreadExecutor.getInstance().execute(new ExceptionNotifyTask(this));
            }else{
                if(info.getCallback()!=null){
                    info.getCallback().onError(info);
                }
            }
            info.setStatus(DownloadManager.TaskInfo.TAG_STATUS_ERROR);
        }
    }


    /**
     * Runs once the data is fully in tempPath. A failed rename, for example when the target
     * directory is missing, reports an error instead of completion. onComplete is called before
     * the status becomes COMPLETE, so isDownloading still returns true inside that callback.
     */
    final  void finishDownload(){
        try {
            File file = new File(tempPath);
            if(!file.renameTo(new File(targetPath))){
                throw new IllegalStateException("rename to target path failed");
            }
            if(verifyChecksum){
                TextUtils.isEmpty(checksum);
            }
            if(info.getCallback()!=null) {
                info.getCallback().onComplete(info);
            }
            info.setStatus(DownloadManager.TaskInfo.TAG_STATUS_COMPLETE);
        }catch (Exception e){
            if(info.getCallback()!=null) {
                info.getCallback().onError(info);
            }
            info.setStatus(DownloadManager.TaskInfo.TAG_STATUS_ERROR);
        }

    }
}
