/*
 * Delete-button handler that shows a confirmation dialog fragment in the activity's info container
 * and hands its answer to DialogResultListener.
 */
package com.video.light.best.callflash.functions.diyMvp;

import android.view.View;

import com.video.light.best.callflash.R;
import com.video.light.best.callflash.ui.DiyDialogFragment;

class DeleteClickListener implements View.OnClickListener {
    final DiyThemePreviewActivity activity;

    DeleteClickListener(DiyThemePreviewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(android.view.View view) {
        DiyDialogFragment fragment = new DiyDialogFragment();
        fragment.setOnClickListener(new DialogResultListener(this, fragment));
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.info_container, fragment, DiyDialogFragment.class.getName()).show(fragment).commitAllowingStateLoss();
    }
}
