/*
 * Click handler that sends each click to the controller's disableMicrophone method. It ignores the
 * clicked view and does not dismiss the dialog.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class DisableMicrophoneClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientCallback controller;

    DisableMicrophoneClickListener(TtsDataInstallDialog dialog, ClientCallback controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // The dialog field is not read here, so the dialog's state is left as it was.
        controller.disableMicrophone();
    }
}
