package com.draratro.csx.sagent.astro.client.setting;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.ListView;

import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectDebugUtil;

/**
 * Shows layout names in a dialog. The picked position is passed to layoutSelector as the layout
 * index.
 */
final class LayoutPickerClickListener implements Preference.OnPreferenceClickListener {

    public boolean onPreferenceClick(Preference preferene) {
        final String[] layoutTitles = SmartConnectDebugUtil.getLayoutListName();

        final AlertDialog.Builder builder = new AlertDialog.Builder(settingActivity);
        builder.setTitle("デザイン指定").setItems(layoutTitles, null);
        final AlertDialog dialog = builder.show();
        final ListView listView = dialog.getListView();
        // setItems got a null listener, so only this listener handles taps.
        listView.setOnItemClickListener(new LayoutItemClickListener(this));

        return false;
    }

    final SAgentClientSettingActivity settingActivity;

    LayoutPickerClickListener(SAgentClientSettingActivity activity) {
        settingActivity = activity;
    }
}
