/*
 * Opens PrivacyPolicyActivity when clicked, building an explicit intent with the SettingFragment's
 * host activity as the context and starting it through that fragment.
 */
package com.video.light.best.callflash.ui;

import android.content.Intent;
import android.view.View;

import com.video.light.best.callflash.functions.main.PrivacyPolicyActivity;

class PrivacyPolicyClickListener implements View.OnClickListener
{
    final SettingFragment settingFragment;
    PrivacyPolicyClickListener(SettingFragment settingFragment)
    {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View view) {

            Intent intent=new Intent(settingFragment.getActivity(), PrivacyPolicyActivity.class);
            settingFragment.startActivity(intent);

    }
}
