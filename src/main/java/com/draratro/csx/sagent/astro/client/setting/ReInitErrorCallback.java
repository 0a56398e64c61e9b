/*
 * Error listener registered on the view model while a ReInitTask re-initializes the client. For a
 * task in NOT_REINITIALIZE mode, onError picks a dialog by error code: a download offer for
 * missing TTS data, specific messages for unsupported-engine and missing-data errors, and the
 * generic unknown-error dialog otherwise. For that mode, onRetry re-initializes the TTS player for
 * the task's language. For tasks created with any other mode, both methods cancel the pending
 * change and finish according to the mode. The dialog path of onError and both paths of onRetry
 * then clear the view model callback.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.app.AlertDialog;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.ErrorListener;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.text_to_speech_ex.EngineKind;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;

import java.util.Locale;


final class ReInitErrorCallback implements ErrorListener {

    final ReInitTask task;


    ReInitErrorCallback(final ReInitTask task) {
        this.task = task;
    }


    @Override
    public final void onError(final SAgentErrorCode errorCode) {
        String apologyString = "onError " + errorCode.toString();
        // Tasks that carry an outcome mode come from the download and install callbacks, and they
        // end by that mode, not by error code.
        if (this.task.mode != ReInitMode.NOT_REINITIALIZE) {
            reInitializeFinish(this.task.dialogManager, this.task.mode);
        } else {
            /**
             * タイムアウトや中断によるエラーはエラー表示しない
             */
            if (errorCode == SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT
                    || errorCode == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION) {
                return;
            }
            final ReInitDialogManager dialogManager = this.task.dialogManager;
            if (TtsDownloadDialog.isInstallError(errorCode)) {
                // Missing TTS data gets a Yes/No download offer; any other install error shows the
                // unknown-error dialog.
                if (errorCode == SAgentErrorCode.SERVICE_INITIALIZE_TTS_DATA_NOT_INSTALLED) {
                    dialogManager.dismissProgressDialog();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(dialogManager.activity);
                    builder.setCancelable(false);
                    builder.setTitle(dialogManager.activity.getString(R.string.main_dltts_conf_titile));
                    builder.setMessage(dialogManager.activity.getString(R.string.main_dltts_conf_desc));
                    builder.setPositiveButton(
                            dialogManager.activity.getString(R.string.main_dltts_yes),
                            new TtsDownloadYesListener(dialogManager, errorCode));
                    builder.setNegativeButton(
                            dialogManager.activity.getString(R.string.main_dltts_no),
                            new TtsDownloadNoListener(dialogManager));
                    // The offer is skipped if the activity is finishing, and the listener then
                    // receives no result.
                    if (!dialogManager.activity.isFinishing()) {
                        builder.create().show();
                    }
                } else {
                    dialogManager.showErrorDialog(0);
                }
            } else if (TtsDownloadDialog.isUnsupportedTtsError(errorCode)) {
                dialogManager.showErrorDialog(R.string.error_dialog_not_support_tts);
            } else if (TtsDownloadDialog.isDataMissingError(errorCode)) {
                dialogManager.showErrorDialog(R.string.error_history_data_missing_tts);
            } else {
                dialogManager.showErrorDialog(0);
            }
            // Clears the view model callback that ReInitTask.start registered.
            this.task.dialogManager.viewModel.setCallback(null);
        }
    }


    @Override
    public final void onRetry() {
        if (this.task.mode == ReInitMode.NOT_REINITIALIZE) {
            // The engine kind is chosen by language: one kind for ja_JP and the other for every
            // other language. ReInitStateCallback then closes the spinner and either proceeds or
            // shows an error.
            this.task.dialogManager.viewModel.getTtsPlayer().initialize(
                    Locale.JAPAN.toString().equals(this.task.mLanguage)
                            ? EngineKind.TOSHIBA
                            : EngineKind.GOOGLE,
                            null,
                            new ReInitStateCallback(this.task));
        } else {
            reInitializeFinish(this.task.dialogManager, this.task.mode);
        }
        this.task.dialogManager.viewModel.setCallback(null);
    }


    /**
     * Cancels the pending language change on the client manager, then acts on the mode. CANCEL and
     * any unlisted mode report onCancel to the listener. The three ERROR modes show their error
     * dialog, and ERROR_COMMON does so through the generic id 0 path.
     */
    private void reInitializeFinish(final ReInitDialogManager dialogManager, final ReInitMode mode) {
        String apologyString = "reInitializeFinish() " + mode.toString();
        ((SAgentClientApplication) dialogManager.activity.getApplication()).getViewModel().getClientManager()
                .cancelPending();
        switch (mode) {
            case CANCEL: {
                dialogManager.callback.onCancel();
                break;
            }
            case ERROR_FULL: {
                dialogManager.showErrorDialog(R.string.main_dltts_error_memory_full);
                break;
            }
            case ERROR_COMMON: {
                dialogManager.showErrorDialog(0);
                break;
            }
            case ERROR_NETWORK: {
                dialogManager.showErrorDialog(R.string.main_dltts_error_network);
                break;
            }
            // This covers NOT_REINITIALIZE, although onError and onRetry only call here for other
            // modes.
            default: {
                dialogManager.callback.onCancel();
                break;
            }
        }
    }
}
