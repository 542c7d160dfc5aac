package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.j;

/**
 * Callback taking the refresh layout; its caller is not shown here.
 */
public interface c_2 {
    void a(j refreshLayout);
}
