package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class ClearCacheClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Stores a cache time of 0L.
        SAgentClientSettingActivity.setLastCheckTime(this.settingActivity.mContext, 0L);
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    ClearCacheClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
