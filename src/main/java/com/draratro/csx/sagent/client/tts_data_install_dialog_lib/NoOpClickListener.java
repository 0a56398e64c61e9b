/*
 * Click handler whose onClick does nothing, so a button wired to it stays inert. The dialog is
 * stored but never touched.
 */
package com.draratro.csx.sagent.client.tts_data_install_dialog_lib;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final TtsDataInstallDialog dialog;

    NoOpClickListener(TtsDataInstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
    }
}
