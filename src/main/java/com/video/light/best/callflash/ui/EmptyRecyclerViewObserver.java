/*
 * Keeps an EmptyRecyclerView and its emptyView mutually exclusive. Whenever the adapter reports a
 * change, exactly one of the two is made visible, based on the current item count.
 */
package com.video.light.best.callflash.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class EmptyRecyclerViewObserver extends RecyclerView.AdapterDataObserver {

    final EmptyRecyclerView recyclerView;

    EmptyRecyclerViewObserver(EmptyRecyclerView recyclerView) {

        this.recyclerView = recyclerView;
    }

    /**
     * At zero items it shows emptyView and hides the list, and otherwise does the reverse. Every
     * call recomputes from getItemCount, so it never relies on the range arguments.
     */
    @Override
    public void onChanged() {
        // Needs emptyView non-null before the first change is reported; no adapter counts as empty.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
            recyclerView.emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every range callback, including the payload variant, routes to onChanged, so inserts,
     * removals, moves and updates all re-check emptiness the same way.
     */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        onChanged();
    }
}
