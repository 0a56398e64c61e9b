package com.draratro.csx.sagent.astro.client.setting;

import android.preference.Preference;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.util.common.ServiceNotice;
import com.draratro.csx.sagent.util.common.ServiceNotice.ResultType;
import com.draratro.csx.sagent.util.common.ServiceNoticeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds three sample notices and hands them to the view model as a SUCCEEDED ServiceNotice.
 */
final class TestNoticeClickListener implements Preference.OnPreferenceClickListener {

    @Override
    public boolean onPreferenceClick(Preference preference) {
        final List<ServiceNoticeItem> items = new ArrayList<>();
        // IDs are noticeIdOffset plus 1 to 3. With an offset of 200 they are 201, 202 and 203.
        // Titles and bodies carry the same numbers.
        final int ID1 = SAgentClientSettingActivity.noticeIdOffset + 1;
        items.add(new ServiceNoticeItem(ID1, "Server Notice No." + Integer.toString(ID1),
                "test notice. " + Integer.toString(ID1), "http://google.co.jp"));
        final int ID2 = SAgentClientSettingActivity.noticeIdOffset + 2;
        items.add(new ServiceNoticeItem(ID2, "Server Notice No." + Integer.toString(ID2),
                "test notice. " + Integer.toString(ID2), "http://yahoo.co.jp"));
        final int ID3 = SAgentClientSettingActivity.noticeIdOffset + 3;
        items.add(new ServiceNoticeItem(ID3, "Server Notice No." + Integer.toString(ID3),
                "test notice. " + Integer.toString(ID3), "http://maker.example"));
        // The result type here is always SUCCEEDED.
        final ServiceNotice serviceNotice = new ServiceNotice(ResultType.SUCCEEDED, items);

        final SAgentClientApplication clientApplication = (SAgentClientApplication) settingActivity.getApplication();
        clientApplication.getViewModel().onServiceNotice(serviceNotice);

        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    TestNoticeClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
