package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.util.common.SAgentClientUpdateInfo.ClientCompatibility;

/**
 * Stores REQUIRE_UPDATE as the client compatibility, by enum name. Renaming the constant changes
 * the stored value.
 */
final class UpdateRequiredClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SAgentClientSettingActivity.setLastVersionName(settingActivity.mContext, ClientCompatibility.REQUIRE_UPDATE.name());
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    UpdateRequiredClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
