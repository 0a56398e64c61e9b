/*
 * Handles OK in the dialog shown after a row is tapped. It starts SAgentClientOobeTryActivity with
 * the type that TrySelectItemClickListener stored in the activity's selectType before showing the
 * dialog.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

/**
 * SAgentClientOobeTrySelectActivity.java- セットアップ時、選択ダイアログのOK
 * ボタンをタップしたときのイベントリスナクラス
 *
 */
final class TrySelectDialogClickListener implements DialogInterface.OnClickListener {

    final SAgentClientOobeTrySelectActivity activity;

    TrySelectDialogClickListener(SAgentClientOobeTrySelectActivity parent) {
        this.activity = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.startOobeTry(this.activity.selectType);
    }
}
