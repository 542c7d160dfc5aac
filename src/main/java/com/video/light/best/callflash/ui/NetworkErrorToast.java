/*
 * Reports a failed theme request on callback.queue.fragment. It dismisses the loading state, shows
 * one of two toasts and calls refreshLayout.f(false).
 */
package com.video.light.best.callflash.ui;

import android.widget.Toast;

class NetworkErrorToast implements Runnable {
    final ThemeRequestCallback callback;
    final boolean isNetworkUnstable;

    NetworkErrorToast(ThemeRequestCallback callback, boolean isNetworkUnstable) {
        this.callback = callback;
        this.isNetworkUnstable = isNetworkUnstable;
    }

    @Override
    public void run() {
        callback.queue.fragment.dismissLoading();
        // True selects the unstable-network message, and false selects the cannot-connect message.
        if (isNetworkUnstable) {
            Toast.makeText(callback.queue.fragment.getContext(), "the network is unstable. Please try again later...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(callback.queue.fragment.getContext(), "unable to connect to the network, please try again later! ", Toast.LENGTH_SHORT).show();
        }
        callback.queue.fragment.refreshLayout.f(false);
    }
}
