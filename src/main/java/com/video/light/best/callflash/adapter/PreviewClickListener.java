/*
 * Click handler for type-3 theme tiles. It opens DiyThemePreviewActivity and passes the tapped
 * theme, marked as type 3, as the extra "theme".
 */
package com.video.light.best.callflash.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.video.light.best.callflash.bean.ThemesBean;
import com.video.light.best.callflash.functions.diyMvp.DiyThemePreviewActivity;

class PreviewClickListener implements View.OnClickListener {
    final ThemesRecyclerViewAdapter.ViewHolder holder;
    final ThemesRecyclerViewAdapter adapter;

    PreviewClickListener(ThemesRecyclerViewAdapter.ViewHolder viewHolder, ThemesRecyclerViewAdapter themesRecyclerViewAdapter) {
        this.holder = viewHolder;
        this.adapter = themesRecyclerViewAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, DiyThemePreviewActivity.class);
        // A stale position of -1 means the item is gone; ignore the tap.
        int position = this.holder.getAdapterPosition();
        if (position == -1) {
            return;
        }
        // The adapter position is mapped through toDataPosition, so with a header, position 4
        // reads themes[3].
        ThemesBean themesBean = this.adapter.themes.get(this.adapter.toDataPosition(position));
        // The bean is the adapter's own list entry, so this type change stays on it after the
        // activity starts.
        themesBean.setType(3);
        // ThemesBean must implement Parcelable, or this cast throws ClassCastException.
        intent.putExtra("theme", (Parcelable) themesBean);
        this.adapter.context.startActivity(intent);
    }
}
