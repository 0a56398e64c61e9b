/*
 * Click handler that dismisses the owning dialog and then tests whether the controller is
 * initialized, reading the dialog's callback either way.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class DismissCheckedRecheckListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientCallback controller;

    DismissCheckedRecheckListener(TtsDataInstallDialog dialog, ClientCallback controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Because dismissal precedes the check, the dialog closes whether or not the controller
        // reports initialized.
        dialog.dismiss();
        if (controller.isInitialized()) {
            final DialogCallback callback = dialog.callback;
        } else {
            final DialogCallback callback = dialog.callback;
        }
    }
}
