/*
 * Reports a failed theme load by showing one of two toasts, chosen by the unstable flag, and by
 * ending the pull-to-refresh as failed.
 */
package com.video.light.best.callflash.ui;

import android.widget.Toast;

class NetworkErrorRunnable implements Runnable {

    final ThemeLoadCallback outer;
    final boolean unstable;

    NetworkErrorRunnable(ThemeLoadCallback outer, boolean unstable) {
        this.outer = outer;
        this.unstable = unstable;
    }

    @Override
    public void run() {
        // The toast is skipped when the fragment has no context, but the refresh is finished
        // either way so the loading indicator stops.
        if (outer.owner.fragment.getContext() != null) {
            if (unstable)
            Toast.makeText(outer.owner.fragment.getContext(), "the network is unstable. Please try again later...", Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(outer.owner.fragment.getContext(), "unable to connect to the network, please try again later! ", Toast.LENGTH_SHORT).show();
        }
        outer.owner.fragment.refreshLayout.finishRefresh(false);
    }

}
