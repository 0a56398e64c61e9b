package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class HelpClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The URL has a %s placeholder for createLanguageUrlIntent. This call passes true, unlike the
        // website link.
        settingActivity.startActivity(SAgentClientSettingActivity.createLanguageUrlIntent(settingActivity,
                "http://app.example/%s/help/index.html?help=smartbandtalk", true));
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    HelpClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
