package com.scwang.smartrefresh.layout.f;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;

public class e_2 {
    /**
     * Only a CoordinatorLayout is handled; any Throwable is swallowed, so a failure leaves the
     * listeners partly attached.
     */
    public static void a(View view, i kernel, a_2 listener) {
        try {
            if (view instanceof CoordinatorLayout) {
                kernel.e().e(false);
                a((ViewGroup) view, kernel.e(), listener);
            }
        } catch (Throwable e) {
        }
    }

    private static void a(ViewGroup viewGroup, j refreshLayout, a_2 listener) {
        // Only direct children are scanned, last to first; every AppBarLayout found gets its own
        // listener.
        for (int childCount = viewGroup.getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = viewGroup.getChildAt(childCount);
            if (childAt instanceof AppBarLayout) {
                ((AppBarLayout) childAt).addOnOffsetChangedListener(new d_2(listener, refreshLayout));
            }
        }
    }
}
