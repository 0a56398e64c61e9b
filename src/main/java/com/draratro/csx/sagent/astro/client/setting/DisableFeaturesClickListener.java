package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class DisableFeaturesClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Clears the enabled flag, then the available flag.
        SAgentClientSettingActivity.setFeatureEnabled(settingActivity.mContext, false);
        SAgentClientSettingActivity.setFeatureAvailable(settingActivity.mContext, false);
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    DisableFeaturesClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
