/*
 * Applies the clicked theme with its video sound kept, or opens the permissions screen with
 * request code 99 when system permissions are missing.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.view.View;

import com.video.light.best.callflash.bean.ThemesBean;

class ThemeSelectTrueClickListener implements View.OnClickListener {
    final ThemePagerActivity.ThemeAdapter adapter;
    final ThemesBean bean;

    ThemeSelectTrueClickListener(ThemePagerActivity.ThemeAdapter adapter, ThemesBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public void onClick(View view) {

        // 记录 所选的主题

        this.adapter.activity.selectedTheme = this.bean;
        // Set before branching, so the activity already holds both the theme and keepSound when
        // the permission screen opens instead of applying the theme.
        this.adapter.activity.keepSound = true;


        // 如果已经有系统权限 则应用主题   否则 跳转权限设置页面 让用户去授权
        if (this.adapter.activity.hasSystemPermissions())
            this.adapter.activity.applyTheme(true,this.bean);
        else {
            Intent intent = new Intent(this.adapter.activity,PermissionsOpenActivity.class);
            this.adapter.activity.startActivityForResult(intent, 99);
        }
    }
}
