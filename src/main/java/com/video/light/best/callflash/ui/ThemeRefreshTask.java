/*
 * Refreshes ThemeFragment after a theme request. It dismisses loading and reloads the themes,
 * then, if the fragment still has a context, rebinds the adapter and restores the saved scroll
 * position.
 */
package com.video.light.best.callflash.ui;

import android.support.v7.widget.GridLayoutManager;

class ThemeRefreshTask implements Runnable {

        final PermissionCallback callback;
        ThemeRefreshTask(PermissionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.owner.host.dismissLoading();
            callback.owner.host.reloadThemes();

            // With no context the method returns early, so the adapter and scroll steps are
            // skipped.
            if (callback.owner.host.getContext() == null) return;

            if (callback.owner.host.adapter != null) {
                callback.owner.host.adapter.notifyDataSetChanged();
            }

            // The static scrollPosition is used only when it lies in [0, itemCount); for example,
            // position 5 with 3 items is ignored. scrollOffset restores the partial scroll within
            // that row.
            if (callback.owner.host.adapter != null && ThemeFragment.scrollPosition >= 0 && ThemeFragment.scrollPosition < callback.owner.host.adapter.getItemCount()) {
                ((GridLayoutManager)callback.owner.host.recyclerView.getLayoutManager()).scrollToPositionWithOffset(ThemeFragment.scrollPosition, ThemeFragment.scrollOffset);
            }
        }
    }
