package com.video.light.best.callflash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jzvd.Jzvd;

/**
 * When the vertical pager settles on a page, starts that page's video unless it is already
 * playing.
 */
class ThemePageScrollListener extends RecyclerView.OnScrollListener {
    final ThemePagerActivity activity;

    ThemePageScrollListener(ThemePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = activity.pagerSnapHelper.findSnapView(activity.layoutManager);
        if (snapView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(snapView);
        if (holder instanceof ThemePagerActivity.VideoViewHolder) {
            ThemePagerActivity.VideoViewHolder videoHolder = (ThemePagerActivity.VideoViewHolder) holder;
            if (videoHolder.player.state != Jzvd.STATE_PLAYING) {
                videoHolder.player.startVideo();
            }
        }
    }
}
