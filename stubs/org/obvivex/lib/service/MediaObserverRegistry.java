/*
 * Plain stand-in for the outside library's media-change observer registry (org.obvivex.lib): it
 * only counts registrations; no observer watches the media store.
 */
package org.obvivex.lib.service;

public class MediaObserverRegistry {

    private static int registered;

    public static synchronized void register() {
        registered++;
    }

    public static synchronized void unregister() {
        if (registered > 0) {
            registered--;
        }
    }
}
