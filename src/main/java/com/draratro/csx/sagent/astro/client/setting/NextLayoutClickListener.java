package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class NextLayoutClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // After stepping, both the next and prev entries show the current layout.
        this.settingActivity.layoutSelector.nextLayout();

        preference.setSummary(this.settingActivity.layoutSelector.getLayout());
        this.settingActivity.findPreference("layout_test_prev_key").setSummary(this.settingActivity.layoutSelector.getLayout());
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    NextLayoutClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
