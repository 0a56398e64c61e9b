/*
 * Receives the result of a TTS data download started from the Yes button of the download offer.
 * Each outcome except no-download-needed builds a new ReInitTask for the saved language with a
 * matching mode: success becomes CANCEL, and the three errors become ERROR_COMMON, ERROR_NETWORK
 * and ERROR_FULL. The new task is stored on the manager and started, so it ends the flow by that
 * mode. The install-start event shows a spinner that cannot be cancelled, which later steps close
 * through dismissProgressDialog.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.ProgressDialog;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.status.InstallState;


final class TtsDownloadCallback implements TtsInstallListener {

    final ReInitDialogManager dialogManager;


    TtsDownloadCallback(final ReInitDialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }


    @Override
    public final void onNoDownloadNeeded() {
        // Starts the task currently stored on the manager and keeps its mode.
        this.dialogManager.reInitTask.start();
    }


    @Override
    public final void onSucceeded() {
        // The language is read from the saved settings, not from the task that is running.
        final String language = SAgentClientSettingActivity.getLanguageType(this.dialogManager.activity);
        String apologyString = "reInitializeClientManager() " + language + "state:" + ReInitMode.CANCEL.toString();

        // Success maps to CANCEL. If re-initialization is no longer needed, the listener receives
        // onCancel; otherwise re-initialization runs with the new data.
        this.dialogManager.reInitTask = new ReInitTask(this.dialogManager, language, ReInitMode.CANCEL);
        this.dialogManager.reInitTask.start();
    }


    @Override
    public final void onUnknownError() {
        final String language = SAgentClientSettingActivity.getLanguageType(this.dialogManager.activity);
        String apologyString = "reInitializeClientManager() " + language + "state:" + ReInitMode.ERROR_COMMON.toString();

        this.dialogManager.reInitTask = new ReInitTask(this.dialogManager, language, ReInitMode.ERROR_COMMON);
        this.dialogManager.reInitTask.start();
    }


    @Override
    public final void onNetworkError() {
        final String language = SAgentClientSettingActivity.getLanguageType(this.dialogManager.activity);
        String apologyString = "reInitializeClientManager() " + language + "state:" + ReInitMode.ERROR_NETWORK.toString();

        this.dialogManager.reInitTask = new ReInitTask(this.dialogManager, language, ReInitMode.ERROR_NETWORK);
        this.dialogManager.reInitTask.start();
    }


    @Override
    public final void onStorageFull() {
        final String language = SAgentClientSettingActivity.getLanguageType(this.dialogManager.activity);
        String apologyString = "reInitializeClientManager() " + language + "state:" + ReInitMode.ERROR_FULL.toString();

        this.dialogManager.reInitTask = new ReInitTask(this.dialogManager, language, ReInitMode.ERROR_FULL);
        this.dialogManager.reInitTask.start();
    }


    @Override
    public final void onInstallStatus(final InstallState state) {
        // 何もしない
    }


    @Override
    public final void onInstallStarted() {
        // Switching the title means error dialogs shown after this point carry the install title.
        this.dialogManager.title = this.dialogManager.activity.getString(R.string.main_dltts_install_title);
        // The spinner is created only when none is showing, so repeated start events show a single
        // dialog.
        if (this.dialogManager.progressDialog == null) {
            this.dialogManager.progressDialog = new ProgressDialog(this.dialogManager.activity);
            this.dialogManager.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.dialogManager.progressDialog.setTitle(this.dialogManager.title);
            this.dialogManager.progressDialog.setMessage(this.dialogManager.activity
                    .getString(R.string.main_setting_tts_dl_installing));
            this.dialogManager.progressDialog.setCancelable(false);
            this.dialogManager.progressDialog.show();
        }
    }
}
