/*
 * Dialog that shows a guide text and then either closes or confirms; confirming calls the optional
 * ConfirmListener before dismissing. onCreate inflates the layout and then binds guide_pic and
 * both click handlers through PermissionGuideDialog_ViewBinding. setGuidePic therefore works only
 * after the dialog has been created.
 */
package com.video.light.best.callflash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PermissionGuideDialog extends Dialog {

    void onDialogClose(){
        dismiss();
    }

    TextView guide_pic;

    ConfirmListener listener;

    public PermissionGuideDialog(@NonNull Context context) {
        super(context);
    }

    public PermissionGuideDialog(@NonNull Context context, int themeResId, ConfirmListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    /**
     * Takes a string resource ID; guide_pic stays null until onCreate has bound it, so call this
     * only after creation.
     */
    public void setGuidePic(int id){
        guide_pic.setText(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492963);
        ButterKnife.bind(this);
    }

    /**
     * listener is null when the one-argument constructor was used, and the dialog then just
     * dismisses.
     */
    void onBtnClick(){
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    public interface ConfirmListener{
        void onConfirm();
    }


}
