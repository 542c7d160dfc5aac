/*
 * Caller-facing callback; enqueue stores the url's MD5 key in data, and the dispatcher forwards
 * events only while data equals that task's key.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

public abstract class TaskCallback {
    private Object data;
    public void setData(Object data){
        this.data = data;
    }

    public Object getData(){
        return this.data;
    }

    public abstract void onProgress(int totalBytesRead, int totalBytes);
    public abstract void onError();
    public abstract void onStart();
    public abstract void onComplete();
}
