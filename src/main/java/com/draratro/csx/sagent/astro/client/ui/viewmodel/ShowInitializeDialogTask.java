/*
 * Runnable that shows a spinner progress dialog with the main_setting_wait_a_minute message on the
 * activity held by the application's view model. It stores the dialog in the shared
 * AccessoryManager.
 */
package com.draratro.csx.sagent.astro.client.ui.viewmodel;

import android.app.ProgressDialog;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;

/**
 * 初期化中ダイアログを表示する
 *
 */
final  class ShowInitializeDialogTask implements Runnable {
    final AccessoryManager accessoryManager;

    ShowInitializeDialogTask(
            final AccessoryManager accessoryManager) {
        this.accessoryManager = accessoryManager;
    }

    public final void run() {

        final AccessoryManager accessoryManager = this.accessoryManager;

        final String message = accessoryManager.mContext.getResources().getString(
                R.string.main_setting_wait_a_minute);
        // Refreshes the manager's activity on every run. The context must be the
        // SAgentClientApplication, or the cast throws.
        accessoryManager.activity = ((SAgentClientApplication) (accessoryManager.mContext))
                .getViewModel().getActivity();
        // Keeps at most one dialog: an existing dialog is left as is, and nothing is shown when
        // there is no activity.
        if ((accessoryManager.progressDialog == null) && (accessoryManager.activity != null)) {
            accessoryManager.progressDialog = new ProgressDialog(accessoryManager.activity);
            accessoryManager.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            accessoryManager.progressDialog.setMessage(message);

            // The back key cannot dismiss this dialog.
            accessoryManager.progressDialog.setCancelable(false);

            accessoryManager.progressDialog.show();
        }
    }
}
