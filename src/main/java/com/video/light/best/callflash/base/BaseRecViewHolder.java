/*
 * Plain holder that only wraps the item view, used as the bound for BaseRecAdapter's holders.
 */
package com.video.light.best.callflash.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder{

    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
