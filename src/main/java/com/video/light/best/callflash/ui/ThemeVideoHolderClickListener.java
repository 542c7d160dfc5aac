/*
 * Puts the theme pager into edit mode when a video item is clicked: the overlay is shown and the
 * controls are hidden. The first such click also shows the second guide.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import app.call.util.GuidePrefs;

class ThemeVideoHolderClickListener implements View.OnClickListener {

    final ThemePagerActivity.ThemeAdapter adapter;
    final ThemePagerActivity.VideoViewHolder holder;

    ThemeVideoHolderClickListener(ThemePagerActivity.ThemeAdapter adapter, ThemePagerActivity.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        this.holder.overlayLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the space the controls take up, so the item's layout
        // does not shift.
        this.holder.controlsLayout.setVisibility(View.INVISIBLE);
        this.adapter.activity.editMode = true;


        if (!GuidePrefs.isGuideSet(adapter.activity))
        {
            // The guide is marked before it is shown, so it appears only once even if this runs
            // again.
            GuidePrefs.markGuideSet(adapter.activity);
            adapter.activity.showGuide2();
        }
        // Refreshes every item, not just this holder.
        adapter.notifyDataSetChanged();
    }
}
