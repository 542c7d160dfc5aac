package com.video.light.best.callflash.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The theme grid's layout manager, kept with the fragment that owns the grid.
 */
class ThemeGridLayoutManager extends GridLayoutManager {
    final ThemeFragment fragment;

    ThemeGridLayoutManager(ThemeFragment fragment, Context context, int spanCount) {
        super(context, spanCount);
        this.fragment = fragment;
    }
}
