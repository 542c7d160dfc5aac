/*
 * Confirmation dialog with close, cancel and confirm actions: close and cancel only dismiss, while
 * confirm first calls the ConfirmListener given at construction. onCreate inflates the layout, and
 * ButterKnife then attaches the three click handlers.
 */
package com.video.light.best.callflash.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;

public class SetWhiteLIstDialog extends Dialog {

    void onDialogClose(){
        dismiss();
    }

    void onDialogCancel(){
        dismiss();
    }

    /**
     * listener may be null; the dialog is dismissed either way.
     */
    void onDialogSure(){
        if (listener != null)
            listener.onConfirm();
        dismiss();
    }

    ConfirmListener listener;

    public SetWhiteLIstDialog(@NonNull Context context, int themeResId, ConfirmListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492968);
        ButterKnife.bind(this);
    }

    public interface ConfirmListener{
        void onConfirm();
    }

}
