package com.scwang.smartrefresh.layout.util;

import android.support.design.widget.AppBarLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Forwards app bar offsets as two flags: at top when offset is non-negative, and fully collapsed
 * when load-more is enabled and the range plus offset reaches zero.
 */
final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final CoordinatorLayoutListener a;
    final RefreshLayout b;

    AppBarOffsetListener(CoordinatorLayoutListener listener, RefreshLayout refreshLayout) {
        this.a = listener;
        this.b = refreshLayout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: range 300, offset -300 gives 0, so the second flag is true when load-more is
        // also enabled.
        this.a.update(verticalOffset >= 0, this.b.isEnableLoadMore() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
