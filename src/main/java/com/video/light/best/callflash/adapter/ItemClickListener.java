package com.video.light.best.callflash.adapter;

import android.view.View;

import com.dorvatro.librate.FlashRatePrefs;
import com.video.light.best.callflash.bean.ThemesBean;

/**
 * Reports a tap on a theme item; does nothing without a listener or when the holder no longer maps
 * to data.
 */
class ItemClickListener implements View.OnClickListener {
    final ThemesRecyclerViewAdapter.ViewHolder holder;
    final ThemesRecyclerViewAdapter adapter;

    ItemClickListener(ThemesRecyclerViewAdapter.ViewHolder viewHolder, ThemesRecyclerViewAdapter themesRecyclerViewAdapter) {
        this.holder = viewHolder;
        this.adapter = themesRecyclerViewAdapter;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.themeClickListener != null) {
            // getAdapterPosition may be -1 after removal; the range check below rejects that.
            int dataPosition = this.adapter.toDataPosition(this.holder.getAdapterPosition());

            if (-1 < dataPosition && dataPosition < this.adapter.themes.size()) {

                // Counts a use only when a valid theme is delivered.
                FlashRatePrefs.incrementUseTime(this.adapter.context.getApplicationContext());
                ThemesBean theme = this.adapter.themes.get(dataPosition);
                this.adapter.themeClickListener.onThemeClick(theme);
            }
        }
    }
}
