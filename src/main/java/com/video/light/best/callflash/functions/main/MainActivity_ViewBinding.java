/*
 * Binds the home screen's six view fields to views found by id in the given root view, and clears
 * them again on unbind. findRequiredViewAsType fails with an exception naming the field when a
 * view is absent or of the wrong type. unbind may run only once, because the target is dropped on
 * the first call.
 */
package com.video.light.best.callflash.functions.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.video.light.best.callflash.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        target.mainRecycle = Utils.findRequiredViewAsType(source, R.id.mainRecycle, "field 'mainRecycle'",
                RecyclerView.class);
        target.mainDrawerlayout = Utils.findRequiredViewAsType(source, R.id.mainDrawerlayout, "field 'mainDrawerlayout'",
                DrawerLayout.class);
        target.mSwitchEnableFlash = Utils.findRequiredViewAsType(source, R.id.mSwitchEnableFlash, "field 'mSwitchEnableFlash'",
                ToggleButton.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'",
                LinearLayout.class);
        target.about = Utils.findRequiredViewAsType(source, R.id.about, "field 'about'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws here instead of silently nulling fields of a dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views so the activity holds no references to them after
        // unbinding.
        target.mToolbar = null;
        target.mainRecycle = null;
        target.mainDrawerlayout = null;
        target.mSwitchEnableFlash = null;
        target.share = null;
        target.about = null;
    }
}
