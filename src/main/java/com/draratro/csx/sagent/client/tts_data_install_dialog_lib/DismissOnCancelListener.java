/*
 * OK handler for INSTALLED_NO_DOWNLOAD in TtsDataInstallDialog.onNoticeResult. A click closes the
 * dialog and then reads the dialog's callback in a branch chosen by installer.isInitialized().
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientCallback;

final class DismissOnCancelListener implements View.OnClickListener
{
    final TtsDataInstallDialog dialog;
    final ClientCallback installer;

    DismissOnCancelListener(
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
        // This goes through the dialog's overridden dismiss, so the registered installer's
        // listener is cleared before isInitialized is asked.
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
