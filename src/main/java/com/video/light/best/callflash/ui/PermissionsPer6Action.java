/*
 * Butter Knife click binding that forwards a click to the permissions activity's onPer6Click. Its
 * debouncing base class ignores repeated clicks that arrive in quick succession.
 */
package com.video.light.best.callflash.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PermissionsPer6Action extends DebouncingOnClickListener {
    final PermissionsOpenActivity_ViewBinding binding;
    final PermissionsOpenActivity activity;

    PermissionsPer6Action(PermissionsOpenActivity_ViewBinding binding, PermissionsOpenActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view){
        this.activity.onPer6Click();
    }
}
