/*
 * RecyclerView that keeps one observer registered on its current adapter so that an optional empty
 * view can follow the adapter's contents. setAdapter moves the observer from the old adapter to
 * the new one and then fires it once, and setEmptyView attaches the placeholder to the root view.
 */
package com.video.light.best.callflash.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EmptyRecyclerView extends RecyclerView{

    /**
     * A single observer instance bound to this view; it moves with every setAdapter call instead
     * of being recreated.
     */
    private AdapterDataObserver adapterDataObserver = new EmptyRecyclerViewObserver(this);
    @Nullable
    View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            try {
                oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
            } catch (IllegalStateException e) {
                // Unregistering an observer that is not registered throws IllegalStateException;
                // the exception is caught so the adapter swap still goes ahead.
                e.printStackTrace();
            }
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            try {
                adapter.registerAdapterDataObserver(adapterDataObserver);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // Runs the observer's change handling once right away, because switching adapters,
        // including to null, sends no change notification by itself.
        adapterDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        ((ViewGroup)(getRootView())).addView(this.emptyView);
    }

    public void setOnEmptyViewOnClickListener(OnClickListener listener) {
        // Has effect only after setEmptyView; a null listener is ignored rather than clearing the
        // one already set.
        if (emptyView != null) {
            if (listener != null)
                emptyView.setOnClickListener(listener);
        }
    }

}
