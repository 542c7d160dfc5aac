/*
 * Small working replacement for the outside library's shared media scanner (org.obvivex.lib):
 * init keeps one scanner for the process.
 */
package org.obvivex.lib.service;

import android.content.Context;

public class MediaScannerManager {

    private static MediaScannerManager instance;
    private final MediaDbScanner scanner;

    private MediaScannerManager(Context context, MediaLoader loader) {
        scanner = new MediaDbScanner(context, loader);
    }

    public static void init(Context context, MediaLoader loader) {
        instance = new MediaScannerManager(context, loader);
    }

    public static MediaScannerManager getInstance() {
        return instance;
    }

    public void setOnMediaDbScanListener(OnMediaDbScanListener listener) {
        scanner.setOnMediaDbScanListener(listener);
    }

    public void startScan() {
        scanner.startScan();
    }
}
