/*
 * When a row in the selection list is tapped, records the chosen type on the activity and shows a
 * confirmation dialog. The dialog's OK button, through TrySelectDialogClickListener, starts the
 * try flow with that type.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.draratro.agt.voicecontrol.R;

/**
 * SAgentClientOobeTrySelectActivity.java - セットアップ時、リストタップしたときのイベントリスナクラス
 */
final class TrySelectItemClickListener implements AdapterView.OnItemClickListener {

    final SAgentClientOobeTrySelectActivity activity;

    TrySelectItemClickListener(SAgentClientOobeTrySelectActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        ListView lv = (ListView) parent;
        TrySelectItem item = (TrySelectItem) lv.getItemAtPosition(position);
        int type = 1;
        // The row's label resource decides the type: the main_try_to_use_select_aizu label gives
        // 2, and any other row gives 1.
        if (item.labelResId == R.string.main_try_to_use_select_aizu) {
            type = 2;
        }
        activity.selectType = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Non-cancelable, so back and outside touches do not dismiss it; its single OK button is
        // the way forward.
        builder.setCancelable(false);
        builder.setMessage(R.string.main_check_bt_setting_desc);
        builder.setPositiveButton(
                activity.getString(R.string.main_setting_ok),
                new TrySelectDialogClickListener(activity));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
