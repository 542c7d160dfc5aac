package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Open button of permission row 2.
 */
class PermissionsPer2Action extends DebouncingOnClickListener {
    final PermissionsOpenActivity_ViewBinding binding;
    final PermissionsOpenActivity activity;

    PermissionsPer2Action(PermissionsOpenActivity_ViewBinding binding, PermissionsOpenActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onPer2Click();
    }
}
