package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class DisableFeaturesClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Clears the enabled flag, then the available flag.
        SAgentClientSettingActivity.setStartEulaConfirmed(settingActivity.mContext, false);
        SAgentClientSettingActivity.setStartAllConfirmed(settingActivity.mContext, false);
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    DisableFeaturesClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
