/*
 * Receives the Japanese TTS data install check started by ReInitDialogManager.startConfirm.
 * onInstallStatus drives the flow: installed data starts the stored task, and any other state
 * shows a download offer that continues through TtsDownloadYesListener or TtsDownloadNoListener.
 * The success and error results each start a new ReInitTask for the saved language with a mode
 * matching the outcome, as TtsDownloadCallback does. The no-download-needed and install-started
 * events take no action.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.AlertDialog;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.client.status.InstallState;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;


final class TtsInstallCheckCallback implements TtsInstallListener {

    final ReInitDialogManager dialogManager;


    TtsInstallCheckCallback(final ReInitDialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }


    @Override
    public final void onNoDownloadNeeded() {
    }


    @Override
    public final void onSucceeded() {
        // The language comes from the saved settings. The new task replaces the manager's stored
        // one, so later callbacks see this task.
        final String language = SAgentClientSettingActivity.getLanguageType(this.dialogManager.activity);
        String apologyString = "reInitializeClientManager() " + language + "state:" + ReInitMode.CANCEL.toString();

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
    public final void onInstallStarted() {
    }


    @Override
    public final void onInstallStatus(final InstallState state) {
        String apologyString = "confirmTtsInstall resultInstallCheck() " + state.name();
        // Only INSTALLED_NO_DOWNLOAD counts as ready; every other install state is treated as
        // missing data.
        switch (state) {
            case INSTALLED_NO_DOWNLOAD: {
                // Starts the task stored on the manager and keeps its mode.
                this.dialogManager.reInitTask.start();
                break;
            }
            default: {
                // Uses the same error code and the same Yes/No offer as the missing-data branch of
                // ReInitErrorCallback, so both paths lead into the same download flow.
                final SAgentErrorCode errorCode = SAgentErrorCode.SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED;
                this.dialogManager.dismissProgressDialog();
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.dialogManager.activity);
                builder.setCancelable(false);
                builder.setTitle(this.dialogManager.activity.getString(R.string.main_dltts_conf_titile));
                builder.setMessage(this.dialogManager.activity.getString(R.string.main_dltts_conf_desc));
                builder.setPositiveButton(
                        this.dialogManager.activity.getString(R.string.main_dltts_yes),
                        new TtsDownloadYesListener(this.dialogManager, errorCode));
                builder.setNegativeButton(
                        this.dialogManager.activity.getString(R.string.main_dltts_no),
                        new TtsDownloadNoListener(this.dialogManager));
                // The offer is skipped if the activity is finishing, and the listener then
                // receives no result.
                if (!this.dialogManager.activity.isFinishing()) {
                    builder.create().show();
                }
                break;
            }
        }
    }
}
