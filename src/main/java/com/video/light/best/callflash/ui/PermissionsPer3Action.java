package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Open button of permission row 3.
 */
class PermissionsPer3Action extends DebouncingOnClickListener {
    final PermissionsOpenActivity_ViewBinding binding;
    final PermissionsOpenActivity activity;

    PermissionsPer3Action(PermissionsOpenActivity_ViewBinding binding, PermissionsOpenActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onPer3Click();
    }
}
