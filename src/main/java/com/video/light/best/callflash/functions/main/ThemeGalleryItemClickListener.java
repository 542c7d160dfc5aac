/*
 * Forwards clicks to the adapter's item listener, which is read at click time. A listener set
 * after binding is therefore still used, and a null listener makes the click a no-op.
 */
package com.video.light.best.callflash.functions.main;

import android.view.View;

class ThemeGalleryItemClickListener implements View.OnClickListener {
    final ThemeGalleryActivity.ThemeAdapter adapter;

    ThemeGalleryItemClickListener(ThemeGalleryActivity.ThemeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(v);
        }
    }
}
