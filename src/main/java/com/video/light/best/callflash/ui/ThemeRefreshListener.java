/*
 * Handles pull-to-refresh on ThemeFragment: without a network it shows a toast and ends the
 * refresh as failed after 1500 ms.
 */
package com.video.light.best.callflash.ui;

import android.widget.Toast;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.call.util.NetworkUtil;

class ThemeRefreshListener implements OnRefreshListener {
    final ThemeFragment fragment;

    ThemeRefreshListener(ThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(fragment.getContext());
        if (isNetworkAvailable) {
            ThemesListHelper themesListHelper = ThemesListHelper.getInstance(fragment.getContext());
            // With a network there are three cases: themes available, a one-shot ThemeLoadCallback
            // finishes the refresh later; the fragment's list empty, themes are reloaded and the
            // refresh ends at once; otherwise the refresh ends after 1500 ms.
            if (themesListHelper.isThemesAvailable()) {
                themesListHelper.refresh(new ThemeLoadCallback(this));
            } else if (fragment.isEmptyThemes()) {
                fragment.reloadThemes();
                // The same steps as RefreshCompleteTask, run here directly.
                if (fragment.getContext() == null) {
                    fragment.refreshLayout.finishRefresh();
                } else {
                    if (fragment.adapter != null) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.refreshLayout.finishRefresh(true);
                }
            } else {
                fragment.refreshLayout.finishRefresh(1500);
            }
        } else {
            // The toast needs a context, but the refresh is always ended so the spinner stops.
            if (fragment.getContext() != null) {
                Toast.makeText(fragment.getContext(), "Sorry, unable to connect to the network!", Toast.LENGTH_SHORT).show();
            }
            fragment.refreshLayout.finishRefresh(1500, false);
        }
    }
}
