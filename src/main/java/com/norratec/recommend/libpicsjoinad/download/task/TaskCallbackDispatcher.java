/*
 * Sits between a running task and the caller's TaskCallback: each event is forwarded only when the
 * callback's data is a String equal to the TaskInfo key. onError and onComplete clear the callback
 * after forwarding, so it receives at most one terminal event and everything after that is
 * dropped. Every method locks on the class object, so dispatch is serialized across all dispatcher
 * instances.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

import android.text.TextUtils;

public class TaskCallbackDispatcher {
    private TaskCallback callback;

    public TaskCallbackDispatcher(TaskCallback callback){
        this.callback = callback;
    }

    public void onProgress(DownloadManager.TaskInfo taskInfo, int totalBytesRead, int totalBytes){
        synchronized (TaskCallbackDispatcher.class) {
            // Reusing one TaskCallback for a second enqueue overwrites data with the new key, so
            // the first task's events stop matching and are dropped.
            if (callback != null
                    && callback.getData() instanceof String
                    && TextUtils.equals(taskInfo.getKey(),(String) callback.getData())) {
                callback.onProgress(totalBytesRead, totalBytes);
            }
        }
    }

    public void onError(DownloadManager.TaskInfo taskInfo){
        synchronized (TaskCallbackDispatcher.class) {
            if (callback != null
                    && callback.getData() instanceof String
                    && TextUtils.equals(taskInfo.getKey(),(String)callback.getData())) {
                callback.onError();
                callback = null;
            }
        }
    }

    public void onStart(DownloadManager.TaskInfo taskInfo){

        synchronized (TaskCallbackDispatcher.class) {
            if (callback != null
                    && callback.getData() instanceof String
                    && TextUtils.equals(taskInfo.getKey(),(String) callback.getData())) {
                callback.onStart();
            }
        }
    }

    public void onComplete(DownloadManager.TaskInfo taskInfo){

        synchronized (TaskCallbackDispatcher.class) {
            if (callback != null
                    && callback.getData() instanceof String
                    && TextUtils.equals(taskInfo.getKey(),(String) callback.getData())) {
                callback.onComplete();
                callback = null;
            }
        }
    }
}
