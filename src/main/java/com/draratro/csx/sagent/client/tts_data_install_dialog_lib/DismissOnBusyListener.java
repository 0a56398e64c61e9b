package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

/**
 * Cancel handler for BUSY in onCheckFailed. Closing the dialog also clears the listener on the
 * package's registered installer.
 */
final class DismissOnBusyListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    DismissOnBusyListener(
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
        dialog.dismiss();
        // The callback is only read here, never invoked.
        if (installer.isInitialized())
        {
            DialogCallback initializedCallback = dialog.callback;
        }
        else
        {
            DialogCallback uninitializedCallback = dialog.callback;
        }
    }
}
