/*
 * Dialog that offers to close or to share the app. Sharing builds a title and a message that
 * appends the running package name, hands both to ShareHelper with the owner activity, and then
 * dismisses the dialog.
 */
package com.video.light.best.callflash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

public class ThemeSetSucDialog extends Dialog {

    void onDialogClose(){
        dismiss();
    }

    void onShareApp(){
        getContext().getResources();
        String title = "Call Flash";
        // packageName is read from the running application, so the shared text follows whichever
        // package installs this code.
        String shareSub = ":Bring you most super cool call effects. get it from Google play: https://play.google.com/store/apps/details?id="
                + getContext().getApplicationInfo().packageName;
        org.obvivex.lib.share.ShareHelper.shareText(getOwnerActivity(), null, title, shareSub);
        dismiss();
    }


    public ThemeSetSucDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492967);
        ButterKnife.bind(this);
    }



}
