/*
 * Small working replacement for the outside library's base activity (org.obvivex.lib): a
 * FragmentActivity that can show and dismiss a modal progress dialog. Only the members the
 * project calls are here.
 */
package org.obvivex.lib.activity;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

public class FragmentActivityTemplate extends FragmentActivity {

    private ProgressDialog processDialog;

    public void showProcessDialog() {
        if (processDialog == null) {
            processDialog = new ProgressDialog(this);
            processDialog.setCancelable(false);
        }
        if (!processDialog.isShowing()) {
            processDialog.show();
        }
    }

    public void dismissProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProcessDialog();
        super.onDestroy();
    }
}
