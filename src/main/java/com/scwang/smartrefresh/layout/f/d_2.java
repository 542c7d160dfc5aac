package com.scwang.smartrefresh.layout.f;

import android.support.design.widget.AppBarLayout;

import com.scwang.smartrefresh.layout.a.j;

/**
 * Forwards app bar offsets as two flags: at top when offset is non-negative, and fully collapsed
 * when b.a() holds and the range plus offset reaches zero.
 */
final class d_2 implements AppBarLayout.OnOffsetChangedListener {
    final a_2 a;
    final j b;

    d_2(a_2 listener, j refreshLayout) {
        this.a = listener;
        this.b = refreshLayout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: range 300, offset -300 gives 0, so the second flag is true when b.a() also
        // holds.
        this.a.a(verticalOffset >= 0, this.b.a() && appBarLayout.getTotalScrollRange() + verticalOffset <= 0);
    }
}
