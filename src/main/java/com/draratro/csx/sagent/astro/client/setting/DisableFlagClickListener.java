package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

/**
 * Sets the confirmed flag to false. Returning false keeps default click handling.
 */
final class DisableFlagClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SAgentClientSettingActivity.setStartEulaReConfirmed(settingActivity.mContext, false);
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    DisableFlagClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
