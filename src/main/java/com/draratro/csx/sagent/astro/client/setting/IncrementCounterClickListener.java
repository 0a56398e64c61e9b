package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;
import android.widget.Toast;

final class IncrementCounterClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Adds one to the stored counter and shows the result. For example, 4 becomes 5 and the
        // toast reads "5".
        final int value = (SAgentClientSettingActivity.getErrorCount(this.settingActivity.mContext)) + 1;
        SAgentClientSettingActivity.setErrorCount(this.settingActivity.mContext, value);
        Toast.makeText(this.settingActivity.mContext, Integer.toString(value), Toast.LENGTH_SHORT).show();
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    IncrementCounterClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
