package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class WebsiteClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Same URL form with a %s placeholder, but passes false, unlike the help link.
        settingActivity.startActivity(SAgentClientSettingActivity.createLanguageUrlIntent(settingActivity,
                "http://app.example/%s/", false));
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    WebsiteClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
