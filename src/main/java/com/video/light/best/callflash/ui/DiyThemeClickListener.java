/*
 * Opens DiyThemePreviewActivity for the theme behind the clicked row, marking it as a DIY theme
 * first and stopping the adapter's playback afterwards.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.functions.diyMvp.DiyThemePreviewActivity;

class DiyThemeClickListener implements View.OnClickListener {

    final MineDiyFragment.DiyAdapter adapter;
    final MineDiyFragment.DiyViewHolder viewHolder;

    DiyThemeClickListener(MineDiyFragment.DiyAdapter adapter, MineDiyFragment.DiyViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), DiyThemePreviewActivity.class);
        // The position is read at click time and mapped through toDataIndex, and the bounds check
        // makes any row without a matching entry in themes do nothing.
        int dataIndex = adapter.toDataIndex(viewHolder.getAdapterPosition());
        if (dataIndex >= 0 && dataIndex < adapter.themes.size()) {
            ThemesBean theme = adapter.themes.get(dataIndex);

            //set up diy type.
            theme.setType(3);

            // The bean is the list element itself, so the type change made above stays in the
            // adapter's list as well as going into the intent.
            intent.putExtra("theme", (Parcelable) theme);
            v.getContext().startActivity(intent);
            // Playback is cleared only after the activity has been started, and only when a theme
            // was found.
            adapter.clearPlayback();
        }
    }

}
