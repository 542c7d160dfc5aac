/*
 * Butter Knife click binding that forwards a back-button click to the permissions activity's
 * onBackClick. Its debouncing base class ignores repeated clicks that arrive in quick succession.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionsBackAction extends DebouncingOnClickListener {
    final PermissionsOpenActivity_ViewBinding binding;
    final PermissionsOpenActivity activity;

    PermissionsBackAction(PermissionsOpenActivity_ViewBinding binding, PermissionsOpenActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        this.activity.onBackClick();
    }
}
