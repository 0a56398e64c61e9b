/*
 * Click handler tied to a TtsDataInstallDialog that, on any click, calls reconnect on the
 * ClientCallback it was given; which view was clicked is not examined.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class CancelClickListener implements View.OnClickListener {

    final TtsDataInstallDialog dialog;
    final ClientCallback controller;

    CancelClickListener(TtsDataInstallDialog dialog, ClientCallback controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.reconnect();
    }
}
