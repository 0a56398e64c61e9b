package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

/**
 * OK handler for NETWORK_DISCONNECTED in onCheckFailed. It only calls enableMicrophone, and the
 * dialog stays open.
 */
final class RetryNetworkListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    RetryNetworkListener(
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
