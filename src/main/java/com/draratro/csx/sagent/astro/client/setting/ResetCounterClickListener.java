package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

/**
 * Sets the stored counter back to 0. Returning false keeps default click handling.
 */
final class ResetCounterClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SAgentClientSettingActivity.setErrorCount(settingActivity.mContext, 0);
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    ResetCounterClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
