package com.video.light.best.callflash.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.video.light.best.callflash.R;

/**
 * Delete confirmation shown over the DIY preview (added to its info container): the positive
 * button confirms, the negative one cancels; both go to the listener set before it is shown.
 */
public class DiyDialogFragment extends Fragment {

    DiyDialogListener listener;

    public void setOnClickListener(DiyDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_diy_dialog, container, false);
        view.findViewById(R.id.diy_dialog_positive).setOnClickListener(new DiyDialogPositiveClickListener(this));
        view.findViewById(R.id.diy_dialog_negative).setOnClickListener(new DiyDialogNegativeClickListener(this));
        return view;
    }

    public interface DiyDialogListener {
        void onCancel();

        void onConfirm();
    }
}
