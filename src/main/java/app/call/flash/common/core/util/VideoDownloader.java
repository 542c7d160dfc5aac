package app.call.flash.common.core.util;

import android.os.Handler;
import android.os.Looper;

import app.call.util.FormatUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a theme or gift video to the path FormatUtil.getDisplayPath(url, type) names, on a
 * background thread. The file is written under a temporary name and renamed when complete, so a
 * failed download leaves no file behind. Listener calls arrive on the main thread.
 */
public class VideoDownloader {

    public interface DownloadListener {
        void onComplete(String path);

        void onProgress(int progress);

        void onError();
    }

    /** Type used when the caller gives none: any type other than 3 and 5 maps to the theme directory. */
    private static final int DEFAULT_TYPE = 4;

    private static VideoDownloader instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized VideoDownloader getInstance() {
        if (instance == null) {
            instance = new VideoDownloader();
        }
        return instance;
    }

    public void download(String url, DownloadListener listener) {
        download(url, listener, DEFAULT_TYPE);
    }

    public void download(final String url, final DownloadListener listener, final int type) {
        final String path = FormatUtil.getDisplayPath(url, type);
        if (path == null) {
            postError(listener);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File target = new File(path);
                File temp = new File(path + ".tmp");
                HttpURLConnection connection = null;
                try {
                    File dir = target.getParentFile();
                    if (dir != null && !dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(30000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    long total = connection.getContentLength();
                    long done = 0;
                    int lastProgress = -1;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (total > 0) {
                                int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    postProgress(listener, progress);
                                }
                            }
                        }
                    }
                    if (total > 0 && done != total) {
                        throw new IOException("incomplete download");
                    }
                    if (target.exists() && !target.delete() || !temp.renameTo(target)) {
                        throw new IOException("cannot move " + temp);
                    }
                    postComplete(listener, target.getAbsolutePath());
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    temp.delete();
                    postError(listener);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private void postProgress(final DownloadListener listener, final int progress) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

    private void postComplete(final DownloadListener listener, final String path) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(path);
            }
        });
    }

    private void postError(final DownloadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError();
            }
        });
    }
}
