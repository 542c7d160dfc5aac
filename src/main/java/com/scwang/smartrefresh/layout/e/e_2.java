package com.scwang.smartrefresh.layout.e;

import com.scwang.smartrefresh.layout.a.j;

/**
 * Callback given the refresh layout with its previous and new state.
 */
public interface e_2 {
    void a(j refreshLayout, com.scwang.smartrefresh.layout.b.b_2 oldState, com.scwang.smartrefresh.layout.b.b_2 newState);
}
