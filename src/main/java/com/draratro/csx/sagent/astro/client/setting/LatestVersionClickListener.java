package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo.ClientCompatibility;

/**
 * Stores LATEST_VERSION as the client compatibility, by enum name. Renaming the constant changes
 * the stored value.
 */
final class LatestVersionClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SAgentClientSettingActivity.setLastVersionName(settingActivity.mContext, ClientCompatibility.LATEST_VERSION.name());
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    LatestVersionClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
