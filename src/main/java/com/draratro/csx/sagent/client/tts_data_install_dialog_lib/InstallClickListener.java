/*
 * Click handler tied to a TtsDataInstallDialog whose every click calls enableMicrophone on the
 * ClientCallback passed at construction, whatever view fired the event.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class InstallClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientCallback controller;

    InstallClickListener(TtsDataInstallDialog dialog, ClientCallback controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.enableMicrophone();
    }
}
