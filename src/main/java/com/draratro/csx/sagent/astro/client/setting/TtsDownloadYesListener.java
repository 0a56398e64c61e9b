/*
 * Yes-button handler of the TTS download offer. It closes the offer and any spinner, then starts a
 * download whose outcome goes to TtsDownloadCallback.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

import com.draratro.csx.sagent.util.common.SAgentErrorCode;

final class TtsDownloadYesListener implements DialogInterface.OnClickListener {

    final ReInitDialogManager dialogManager;

    final SAgentErrorCode errorCode;


    TtsDownloadYesListener(final ReInitDialogManager dialogManager, final SAgentErrorCode errorCode) {
        this.dialogManager = dialogManager;
        this.errorCode = errorCode;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        /** インストールダイアログを解除 */
        this.dialogManager.dismissProgressDialog();
        /** ダウンロードダイアログを表示 */
        new TtsDownloadDialog(this.dialogManager.activity).start(false, new TtsDownloadCallback(
                this.dialogManager));
    }
}
