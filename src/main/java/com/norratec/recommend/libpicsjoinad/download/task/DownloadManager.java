/*
 * Process-wide registry that starts downloads or asset copies and tracks their status under the
 * MD5 hex of the source string. enqueue builds a TaskInfo whose dispatcher wraps the caller's
 * callback, stores it under that key and hands a DownloadTask to the shared pool; isDownloading
 * hashes the url again to find the same entry. The callback is tagged with the key so the
 * dispatcher forwards only events belonging to that task.
 */
package com.norratec.recommend.libpicsjoinad.download.task;

import android.content.Context;
import android.text.TextUtils;

import com.norratec.recommend.libpicsjoinad.download.AppExecutors;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    /**
     * Entries are only added in this class; enqueuing the same url again replaces the earlier
     * TaskInfo under the same key.
     */
    private Map<String, TaskInfo> tasks = new ConcurrentHashMap<>();
    private static DownloadManager instance = null;

    public static DownloadManager getInstance(){
        if(instance==null){
            synchronized (DownloadManager.class){
                if(instance==null){
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public static String md5(String s) {
        String hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            hash = toHex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key falls back to the decimal String hashCode, which still gives the
            // same key for the same url.
            hash = String.valueOf(s.hashCode());
        }
        return hash;

    }

    private static String toHex(byte[] bytes) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps a negative byte into 0–255, e.g. -1 becomes ff rather than
            // ffffffff; a single digit gets a leading zero so each byte adds exactly two
            // characters.
            String s = Integer.toHexString(0xFF & bytes[i]);
            if (s.length() == 1) {
                buf.append('0');
            }
            buf.append(s);
        }
        return buf.toString();
    }




    public void enqueue(boolean isUrl, Context context, String url, String temp, String target, TaskCallback callback,boolean postToMainThread){
        if(TextUtils.isEmpty(url)){
            return;
        }
        String key = md5(url);
        if(callback!=null){
            // Tagging the callback with the key lets TaskCallbackDispatcher drop events whose
            // TaskInfo key differs.
            callback.setData(key);
        }
        TaskInfo info = new TaskInfo(key);
        info.setCallback(new TaskCallbackDispatcher(callback));
        if(isUrl) {
            info.setType(TaskInfo.TAG_TYPE_URL);
        }else{
            info.setType(TaskInfo.TAG_TYPE_ASSETS);
        }
        tasks.put(key,info);
        // getApplicationContext is called on context, so a null context throws here even for a URL
        // download.
        AppExecutors.getExecutor().execute(new DownloadTask(context.getApplicationContext(),info,url,temp,target,postToMainThread));
    }



    // True while the task enqueued for this url is still loading.
    public boolean isDownloading(String key){
        // The argument is the original url, hashed the same way as in enqueue; a task that is
        // still queued, has failed or has completed returns false.
        return key!=null && tasks.get(md5(key))!=null && tasks.get(md5(key)).getStatus() == TaskInfo.TAG_STATUS_ON_LOADING;
    }







    /**
     * Status starts as ERROR and becomes ON_LOADING only once DownloadTask.run passes its argument
     * checks.
     */
    public static class TaskInfo {
        public static final int TAG_STATUS_ERROR = 17;
        public static final int TAG_STATUS_COMPLETE = 18;
        public static final int TAG_STATUS_ON_LOADING = 19;
        public static final  int TAG_TYPE_URL = 20;
        public static final int TAG_TYPE_ASSETS = 21;
        private String key;
        /**
         * volatile because the worker thread writes the status while other threads read it through
         * isDownloading.
         */
        private volatile int status = TAG_STATUS_ERROR;
        private int type = TAG_TYPE_URL;
        private TaskCallbackDispatcher callback;

        public int getStatus() {
            return status;
        }

        public TaskInfo(String key){
            this.key = key;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type =type;
        }

        public int getType(){
            return type;
        }

        public String getKey(){
            return this.key;
        }

        public TaskCallbackDispatcher getCallback() {
            return callback;
        }

        public void setCallback(TaskCallbackDispatcher dispatcher) {
            this.callback = dispatcher;
        }
    }



}
