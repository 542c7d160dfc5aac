/*
 * Copies bytes from an HTTP GET response or from an app asset into a local file in 4 KB chunks,
 * and reports the running byte count and a final completion through a NoOpCallback. downloadFile
 * invokes the callback on the calling thread, while copyFromAssets posts each event to the main
 * thread as ProgressTask and CompleteTask runnables. Both print and rethrow any exception, so the
 * caller decides how to report the failure.
 */
package com.norratec.recommend.libpicsjoinad.download;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

    public  void downloadFile(String url, String localPath, NoOpCallback listener) throws IOException {
        URL imgURL = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) imgURL.openConnection();
        // The 5000 ms limit covers establishing the connection, not reading the body.
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        // Requesting identity encoding keeps the body uncompressed, so the content length read
        // below refers to the same bytes that get written to the file.
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setDoInput(true);
        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                // getContentLength returns -1 when the length is unknown, so onProgress can
                // receive -1 as the total.
                int totalBytes = connection.getContentLength();
                try (InputStream inputStream = connection.getInputStream();
                     FileOutputStream fileOutput = new FileOutputStream(localPath)) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                int totalBytesRead = 0;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, bytesRead);
                    totalBytesRead += bytesRead;
                    if(listener!=null) {
                        // If every read fills the buffer, a 10000-byte body reports 4096, 8192 and
                        // then 10000, each against the same total.
                        listener.onProgress(totalBytesRead,totalBytes);
                    }
                }
                if(listener!=null) {
                    listener.onComplete();
                }
                inputStream.close();
                fileOutput.close();
                }
            } else {
                // Any status other than 200, including other 2xx codes, fails with the numeric
                // code as the message; the catch rethrows it and the finally still disconnects.
                throw new RuntimeException(String.valueOf(connection.getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            connection.disconnect();
        }
    }

 public  void copyFromAssets(Context context,String assetsPath, String localPath, NoOpCallback listener) throws IOException {
        try {
            // Checked before getAssets so that a null context fails with a clear message, which
            // the catch below then prints and rethrows.
            if (context == null) {
                throw new RuntimeException("context can not be null");
            }
            AssetManager am = context.getAssets();
            try (InputStream inputStream = am.open(assetsPath)) {
            // The total sent with every progress event is whatever available() returns before the
            // first read.
            int totalBytes =  inputStream.available();
            try (FileOutputStream fileOutput = new FileOutputStream(localPath)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            int totalBytesRead = 0;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fileOutput.write(buffer, 0, bytesRead);
                totalBytesRead += bytesRead;
                // Each chunk posts its own ProgressTask carrying that moment's running total, so
                // the copy loop does not wait for the main thread.
                AppExecutors.MainThreadExecutor.getInstance().execute(new ProgressTask(this,listener,totalBytesRead,totalBytes));
            }
            // Posted after the last progress task through the same main-looper handler, so
            // onComplete runs after every onProgress.
            AppExecutors.MainThreadExecutor.getInstance().execute(new CompleteTask(this,listener));
            inputStream.close();
            fileOutput.close();
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * Marker interface with no methods.
     */
    public interface DownloadCallback{};

    /**
     * Base callback whose methods do nothing, so subclasses override only the events they need.
     */
    public static class NoOpCallback implements DownloadCallback{

        public void onProgress(int totalBytesRead, int totalBytes){

        }

        public void onComplete(){

        }
    }

}
