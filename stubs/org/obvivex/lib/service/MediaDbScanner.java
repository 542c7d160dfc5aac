/*
 * Small working replacement for the outside library's media scanner (org.obvivex.lib): loads the
 * media store on a worker thread and reports on the main thread.
 */
package org.obvivex.lib.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MediaDbScanner {

    private final Context context;
    private final MediaLoader loader;
    private OnMediaDbScanListener listener;

    public MediaDbScanner(Context context, MediaLoader loader) {
        this.context = context.getApplicationContext();
        this.loader = loader;
    }

    public void setOnMediaDbScanListener(OnMediaDbScanListener listener) {
        this.listener = listener;
    }

    public void startScan() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MediaGroups groups = loader.load(context);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onMediaDbScanFinish(groups);
                        }
                    }
                });
            }
        }).start();
    }
}
