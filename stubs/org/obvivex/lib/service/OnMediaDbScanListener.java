/*
 * Small working replacement for the outside library's scan callback (org.obvivex.lib); called on
 * the main thread, with null when nothing could be read.
 */
package org.obvivex.lib.service;

public interface OnMediaDbScanListener {
    void onMediaDbScanFinish(MediaGroups groups);
}
