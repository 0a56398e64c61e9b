/*
 * OK handler for INSTALLED_MUST_UPDATE in onNoticeResult. A click only calls playSound on the
 * installer captured at construction, and nothing here dismisses the dialog.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

/**
 * Same as StartUpdateListener
 */
final class StartRequiredUpdateListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    StartRequiredUpdateListener(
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
        installer.playSound();
    }
}
