package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

/**
 * Sets the confirmed flag to true, the same as SettingCallbackImpl.onAccept.
 */
final class EnableFlagClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SAgentClientSettingActivity.setStartEulaReConfirmed(settingActivity.mContext, true);
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    EnableFlagClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
