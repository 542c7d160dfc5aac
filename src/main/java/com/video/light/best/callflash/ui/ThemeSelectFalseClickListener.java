/*
 * Applies the clicked theme with its sound off, or opens the permissions screen with request code
 * 99 when system permissions are missing.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.view.View;

import com.video.light.best.callflash.bean.ThemesBean;

class ThemeSelectFalseClickListener implements View.OnClickListener {
    final ThemePagerActivity.ThemeAdapter adapter;
    final ThemesBean bean;

    ThemeSelectFalseClickListener(ThemePagerActivity.ThemeAdapter adapter, ThemesBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View view){
        // The theme and the sound flag are stored on the activity before branching, so they are
        // already set whichever path is taken.
        this.adapter.activity.selectedTheme = this.bean;
        this.adapter.activity.keepSound = false;

        if (this.adapter.activity.hasSystemPermissions())
            this.adapter.activity.applyTheme(false,this.bean);
        else {
            Intent intent = new Intent(this.adapter.activity,PermissionsOpenActivity.class);
            this.adapter.activity.startActivityForResult(intent, 99);
        }

    }
}
