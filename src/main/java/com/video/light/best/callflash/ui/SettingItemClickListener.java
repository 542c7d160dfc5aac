/*
 * Passes a click on to the fragment's getMoreListener, which is read at click time; when it is
 * null the click is ignored.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class SettingItemClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    SettingItemClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getMoreListener != null)
        fragment.getMoreListener.onClick(v);
    }

}
