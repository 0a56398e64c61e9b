/*
 * OK handler for INSTALLED_CAN_DOWNLOAD in onNoticeResult. It only calls disableMicrophone on the
 * installer and leaves the dialog open, so the dialog's content changes only through its event
 * methods.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class StartDownloadListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    StartDownloadListener(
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
        installer.disableMicrophone();
    }
}
