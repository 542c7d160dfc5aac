/*
 * Opens UserServiceActivity on click; the intent is built from the fragment's activity and started
 * through the fragment itself, with no result passed back.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.view.View;

import com.video.light.best.callflash.functions.main.UserServiceActivity;

class UserServiceClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    UserServiceClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), UserServiceActivity.class);
        fragment.startActivity(intent);
    }

}
