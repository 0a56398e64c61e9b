/*
 * Click handler that closes its TtsDataInstallDialog when the bound view is clicked, then checks
 * whether the ClientCallback it was given is initialized.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class DismissOnClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientCallback controller;

    DismissOnClickListener(TtsDataInstallDialog dialog, ClientCallback controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Dismissal comes first and does not depend on the check below, so the dialog closes
        // whatever state the controller is in.
        dialog.dismiss();
        // the callback is only read here; it is not notified
        if (controller.isInitialized()) {
            DialogCallback callback = dialog.callback;
        } else {
            DialogCallback callback = dialog.callback;
        }
    }
}
