/*
 * Click handler for the DIY entry tile: each tap opens DiyActivity through the adapter's context,
 * whatever the holder's position.
 */
package com.video.light.best.callflash.adapter;

import android.content.Intent;
import android.view.View;

import com.video.light.best.callflash.ui.DiyActivity;

class DiyClickListener implements View.OnClickListener {
    final ThemesRecyclerViewAdapter.ViewHolder holder;
    final ThemesRecyclerViewAdapter adapter;

    DiyClickListener(ThemesRecyclerViewAdapter.ViewHolder viewHolder, ThemesRecyclerViewAdapter themesRecyclerViewAdapter) {
        this.holder = viewHolder;
        this.adapter = themesRecyclerViewAdapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be able to start activities; a non-Activity context would
        // need a new-task flag.
        this.adapter.context.startActivity(new Intent(this.adapter.context, DiyActivity.class));
    }
}
