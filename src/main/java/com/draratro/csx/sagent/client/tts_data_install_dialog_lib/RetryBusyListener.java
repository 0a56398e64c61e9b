package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

/**
 * OK handler for BUSY in onCheckFailed. It only calls enableMicrophone, and the dialog stays
 * open.
 */
final class RetryBusyListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    RetryBusyListener(
            TtsDataInstallDialog dialog,
            ClientCallback installer)
    {
        super();
        this.dialog = dialog;
        this.installer = installer;
    }

    @Override
    public void onClick(View v)
    {
        installer.enableMicrophone();
    }
}
