/*
 * The No button of the update confirmation closes the dialog and starts nothing, so no download
 * dialog is created.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {

    final TtsDataInstaller owner;

    UpdateCancelListener(TtsDataInstaller owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        @SuppressWarnings("unused")
        InstallSession session = owner.session;
    }
}
