/*
 * Click handler that calls the controller's playSound on each click. It ignores the clicked view
 * and neither dismisses nor otherwise changes the dialog.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class PlaySoundClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;
    final ClientCallback controller;

    PlaySoundClickListener(TtsDataInstallDialog dialog, ClientCallback controller) {
        this.dialog = dialog;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.playSound();
    }
}
