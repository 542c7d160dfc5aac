/*
 * RecyclerView adapter over a list it keeps by reference. onCreateViewHolder records the parent's
 * context, asks the subclass for a holder and gives its item view full-width, wrap-height params.
 * onBindViewHolder hands each item and its position to bindData.
 */
package com.video.light.best.callflash.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView Adapter基类，ViewHolder由子类创建
 */

public abstract class BaseRecAdapter<T, K extends BaseRecViewHolder> extends RecyclerView.Adapter<K> {

    private List<T> items;
    /**
     * Null until the first onCreateViewHolder, which sets it before calling createViewHolder;
     * inflateItemView needs it.
     */
    public Context context;

    public BaseRecAdapter(List<T> items) {
        this.items = items;
    }

    //绑定数据

    @Override
    public void onBindViewHolder(K k, int i) {
        bindData(k, items.get(i), i);
    }

    /**
     * 绑定数据
     *
     * @param k
     * @param data
     */

    public abstract void bindData(K k, T data, int position);

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    //加载item布局
    public View inflateItemView(int itemViewLayoutId) {
        // Inflating without a parent drops the XML root's layout params, which
        // applyItemLayoutParams replaces.
        return LayoutInflater.from(context).inflate(itemViewLayoutId, null);
    }

    /**
     * 创建ViewHolder
     *
     * @return
     */
    public abstract K createViewHolder();

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        K k = createViewHolder();
        //应用ItemView布局
        applyItemLayoutParams(k);
        return k;
    }

    //应用ItemView布局
    private void applyItemLayoutParams(K k) {
        // A null holder or item view is skipped without error.
        if (k == null)
            return;
        View itemView = k.itemView;
        if (itemView == null)
            return;

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);
    }
}
