package com.draratro.csx.sagent.astro.client.setting;

import android.content.Intent;
import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;

/**
 * Forwards the telephony switch to the local service as an int extra.
 */
final class TelephonyChangeListener implements Preference.OnPreferenceChangeListener {

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // A null value rejects the change, and the preference keeps its old value.
        if (newValue != null) {
            final Intent intent = new Intent();
            intent.setClass(settingActivity.mContext, SAgentClientLocalService.class);
            intent.setAction("com.draratro.agt.voice_control.intent.action.TELEPHONY");
            intent.putExtra("com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION",
                    ((Boolean) newValue) ? 0x01 : 0x00);
            settingActivity.mContext.startService(intent);
            return true;
        }
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    TelephonyChangeListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
