/*
 * One re-initialization attempt for a language, carrying the mode that records how an earlier TTS
 * download ended. start asks the client manager whether re-initialization is still needed. If it
 * is not, start cancels any pending change and ends the flow by mode. If it is, start hands the
 * language to the client manager and registers a ReInitErrorCallback that handles later errors
 * using this task's mode.
 */
package com.draratro.csx.sagent.astro.client.setting;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.AccessoryManager;


final class ReInitTask {

    final ReInitDialogManager dialogManager;

    final String mLanguage;

    final ReInitMode mode;


    ReInitTask(final ReInitDialogManager dialogManager, final String mLanguage, final ReInitMode mode) {
        this.dialogManager = dialogManager;
        this.mLanguage = mLanguage;
        this.mode = mode;
    }


    public final void start() {
        /** 再初期化が必要かどうかを確認 */
        if (!this.dialogManager.viewModel.getClientManager().needsReinit(this.mLanguage)) {
            /** 再初期化不要 */

            this.dialogManager.dismissProgressDialog();
            // The spinner was closed first because every branch below either ends the flow or
            // shows another dialog.
            String apologyString = "reInitializeFinish() " + this.mode.toString();

            ((SAgentClientApplication) this.dialogManager.activity.getApplication()).getViewModel().getClientManager()
                    .cancelPending();
            // CANCEL and NOT_REINITIALIZE report onCancel, and each ERROR mode shows its dialog,
            // the same mapping as ReInitErrorCallback.reInitializeFinish.
            switch (this.mode) {
                case CANCEL: {
                    this.dialogManager.callback.onCancel();
                    break;
                }
                case ERROR_FULL: {
                    this.dialogManager.showErrorDialog(R.string.main_dltts_error_memory_full);
                    break;
                }
                case ERROR_COMMON: {
                    this.dialogManager.showErrorDialog(0);
                    break;
                }
                case ERROR_NETWORK: {
                    this.dialogManager.showErrorDialog(R.string.main_dltts_error_network);
                    break;
                }
                default: {
                    this.dialogManager.callback.onCancel();
                    break;
                }
            }
            return;
        }

        /** 初期化が必要なことを確認したので初期化開始 */
        final AccessoryManager accessoryManager = this.dialogManager.viewModel.getClientManager();
        final String language = this.mLanguage;
        // pendingLanguage is set only when the language differs from the client manager's current
        // one; checkInitClientManager then carries out the initialization.
        if (!accessoryManager.mLanguage.equals(language)) {
            accessoryManager.pendingLanguage = language;
        }
        accessoryManager.checkInitClientManager();
        // The error callback holds this task, so later errors are handled according to this task's
        // mode.
        this.dialogManager.viewModel.setCallback(new ReInitErrorCallback(this));
    }
}
