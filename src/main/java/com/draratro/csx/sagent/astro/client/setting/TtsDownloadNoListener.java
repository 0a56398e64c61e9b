/*
 * No-button handler of the TTS download offer. It closes both dialogs and starts a CANCEL-mode
 * task for the saved language. That task ends with onCancel unless re-initialization is still
 * needed, in which case it runs.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;


final class TtsDownloadNoListener implements DialogInterface.OnClickListener {

    final ReInitDialogManager dialogManager;


    TtsDownloadNoListener(final ReInitDialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }


    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        this.dialogManager.dismissProgressDialog();
        final String language = SAgentClientSettingActivity.getLanguageType(this.dialogManager.activity);
        String apologyString = "reInitializeClientManager() " + language + "state:" + ReInitMode.CANCEL.toString();

        this.dialogManager.reInitTask = new ReInitTask(this.dialogManager, language, ReInitMode.CANCEL);
        this.dialogManager.reInitTask.start();
    }
}
