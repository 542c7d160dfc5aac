/*
 * Forwards a click to the adapter's enterDiyListener callback, which is read at click time, so a
 * listener set or cleared later takes effect and a null one makes the click do nothing.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class DiyActionClickListener implements View.OnClickListener {

    final MineDiyFragment.DiyAdapter adapter;

    DiyActionClickListener(MineDiyFragment.DiyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.enterDiyListener != null) {
            adapter.enterDiyListener.onEnterDiy();
        }
    }

}
