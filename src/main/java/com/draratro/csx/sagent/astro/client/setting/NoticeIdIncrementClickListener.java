package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

final class NoticeIdIncrementClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Adds 100 to the offset. For example, notices 1–3 become 101–103 on the next send.
        SAgentClientSettingActivity.noticeIdOffset = (SAgentClientSettingActivity.noticeIdOffset + 100);
        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    NoticeIdIncrementClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
