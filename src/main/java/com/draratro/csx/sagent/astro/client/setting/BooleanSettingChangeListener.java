package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class BooleanSettingChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Text other than "true" (any case) stores false. The change is always accepted.
        final boolean booleanValue = Boolean.parseBoolean(newValue.toString());
        SAgentClientSettingActivity.setPrivacySetting(this.settingActivity.mContext, booleanValue);
        return true;
    }

    final SAgentClientSettingActivity settingActivity;

    BooleanSettingChangeListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
