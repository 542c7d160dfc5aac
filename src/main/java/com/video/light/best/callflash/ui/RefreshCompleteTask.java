/*
 * Runs on the main thread after the themes update and reaches the fragment through the two owner
 * links.
 */
package com.video.light.best.callflash.ui;

class RefreshCompleteTask implements Runnable {
    final ThemeLoadCallback owner;

    RefreshCompleteTask(ThemeLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.fragment.reloadThemes();
        // A fragment without a context only ends the refresh; otherwise the adapter is notified
        // and the refresh ends as successful.
        if (owner.owner.fragment.getContext() == null) {
            owner.owner.fragment.refreshLayout.finishRefresh();
        } else {
            if (owner.owner.fragment.adapter != null) {
                owner.owner.fragment.adapter.notifyDataSetChanged();
            }
            owner.owner.fragment.refreshLayout.finishRefresh(true);
        }
    }
}
