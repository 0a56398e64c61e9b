/*
 * OK handler for INSTALLED_MUST_DOWNLOAD in onNoticeResult, which is the required-download state.
 * A click only calls installer.disableMicrophone(), and the dialog stays showing.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

/**
 * Same as StartDownloadListener
 */
final class StartRequiredDownloadListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    StartRequiredDownloadListener(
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
