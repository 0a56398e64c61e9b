package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class PrevLayoutClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // After stepping back, both the prev and next entries show the current layout.
        this.settingActivity.layoutSelector.prevLayout();

        preference.setSummary(this.settingActivity.layoutSelector.getLayout());
        this.settingActivity.findPreference("layout_test_next_key").setSummary(this.settingActivity.layoutSelector.getLayout());
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    PrevLayoutClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
