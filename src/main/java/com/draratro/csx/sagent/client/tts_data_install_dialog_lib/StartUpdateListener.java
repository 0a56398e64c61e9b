/*
 * OK handler for INSTALLED_CAN_UPDATE in onNoticeResult. A click only calls installer.playSound(),
 * and the dialog stays open until an event or another handler closes it.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class StartUpdateListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    StartUpdateListener(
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
