/*
 * Click handler that looks up, on each click, the client manager registered under the package name
 * of the dialog's context and asks it to play a sound.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

import com.draratro.csx.sagent.client.manager.ClientManagerRegistry;

final class SettingsClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;

    SettingsClickListener(TtsDataInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ClientManagerRegistry.get(dialog.mContext.getPackageName()).playSound();
    }
}
