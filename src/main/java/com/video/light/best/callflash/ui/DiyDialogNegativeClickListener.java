/*
 * Relays a click on the dialog's negative button to the fragment's listener as onCancel, and does
 * nothing when no listener is set.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

class DiyDialogNegativeClickListener implements View.OnClickListener {

    final DiyDialogFragment fragment;

    DiyDialogNegativeClickListener(DiyDialogFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view){
        if (this.fragment.listener != null){
            this.fragment.listener.onCancel();
        }
    }
}
