/*
 * Opens QuestionActivity on click; the intent is built with and started from the fragment's
 * activity, so the fragment must be attached when the click arrives.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.view.View;

class QuestionClickListener implements View.OnClickListener {

    final SettingFragment fragment;

    QuestionClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), QuestionActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
