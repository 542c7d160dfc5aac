/*
 * Reports a failed theme request on callback.owner.host. It dismisses the loading state, shows
 * one of two toasts and calls refreshLayout.finishRefresh(false).
 */
package com.video.light.best.callflash.ui;

import android.widget.Toast;

class NetworkErrorToast implements Runnable {
    final PermissionCallback callback;
    final boolean isNetworkUnstable;

    NetworkErrorToast(PermissionCallback callback, boolean isNetworkUnstable) {
        this.callback = callback;
        this.isNetworkUnstable = isNetworkUnstable;
    }

    @Override
    public void run() {
        callback.owner.host.dismissLoading();
        // True selects the unstable-network message, and false selects the cannot-connect message.
        if (isNetworkUnstable) {
            Toast.makeText(callback.owner.host.getContext(), "the network is unstable. Please try again later...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(callback.owner.host.getContext(), "unable to connect to the network, please try again later! ", Toast.LENGTH_SHORT).show();
        }
        callback.owner.host.refreshLayout.finishRefresh(false);
    }
}
