package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.logging.log.SAgentClientLoggingLog;

final class VoiceOnChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the exact value "voice_on" enables the starting voice. Any other value disables it.
        final boolean bCond = newValue.equals("voice_on");
        SAgentClientSettingActivity.setStartingVoice(this.settingActivity.mContext, bCond);

        if (this.settingActivity.mContext != null) {
            // mContext is cast to the application to log the change as "enabled" or "disabled".
            final SAgentClientApplication delegate = (SAgentClientApplication) this.settingActivity.mContext;
            delegate.setLogger(new SAgentClientLoggingLog("CLIENT_APP_SETTING_STARTING_VOICE",
                    ((bCond) ? "enabled" : "disabled")));
        }
        return true;
    }

    final SAgentClientSettingActivity settingActivity;

    VoiceOnChangeListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
