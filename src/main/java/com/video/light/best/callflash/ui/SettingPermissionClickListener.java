/*
 * Opens PermissionsOpenActivity on click; the intent takes its context from the fragment's
 * activity and is started through the fragment, so the fragment must be attached.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.view.View;

class SettingPermissionClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    SettingPermissionClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PermissionsOpenActivity.class);
        fragment.startActivity(intent);
    }
}
