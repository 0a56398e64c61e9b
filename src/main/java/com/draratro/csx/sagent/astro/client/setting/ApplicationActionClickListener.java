package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

/**
 * Delegates to the view model. The activity's Application must be a SAgentClientApplication or the
 * cast fails.
 */
final class ApplicationActionClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final SAgentClientApplication delegate = (SAgentClientApplication) settingActivity.getApplication();

        delegate.getViewModel().startConnection();
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    ApplicationActionClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
