/*
 * Handles the delete dialog's answer: cancelling removes the dialog fragment, confirming deletes
 * the DIY theme's stored path and closes the preview activity.
 */
package com.video.light.best.callflash.functions.diyMvp;

import app.call.util.AppPaths;
import app.call.util.DiyThemeStore;
import app.call.util.FormatUtil;

import com.video.light.best.callflash.base.BaseApplication;
import com.video.light.best.callflash.ui.DiyDialogFragment;

class DialogResultListener implements DiyDialogFragment.DiyDialogListener {
    final DeleteClickListener deleteListener;
    final DiyDialogFragment fragment;

    DialogResultListener(DeleteClickListener deleteListener, DiyDialogFragment fragment) {
        this.deleteListener = deleteListener;
        this.fragment = fragment;
    }


    @Override
    public void onCancel() {
        // Only the fragment is removed; the preview activity stays open.
        deleteListener.activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }


    @Override
    public void onConfirm() {
        DiyThemeStore.deleteDiyPath(deleteListener.activity.theme.getVideo_url());
        // If the deleted theme is the one currently applied (its display path for the theme's type
        // equals the applying path), the applying path falls back to the bundled video001 path
        // with type 1, so the setting no longer points at the removed theme.
        if (BaseApplication.getApplyingUriPath().equals(FormatUtil.getDisplayPath(deleteListener.activity.theme.getVideo_url(),
                                                      deleteListener.activity.theme.getType()))) {
            BaseApplication.setApplyingUriPath(AppPaths.video001Path, 1);
        }
        deleteListener.activity.finish();
    }
}
