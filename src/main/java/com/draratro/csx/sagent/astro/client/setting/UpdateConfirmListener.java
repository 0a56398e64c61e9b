/*
 * The Yes button of the update confirmation closes the dialog and runs a new TtsDownloadDialog in
 * install mode, with results shown through InstallCallbackAdapter.
 */
package com.draratro.csx.sagent.astro.client.setting;

import android.content.DialogInterface;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final TtsDataInstaller owner;

    UpdateConfirmListener(TtsDataInstaller owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // start update
        dialog.dismiss();
        new TtsDownloadDialog(owner.activity).start(false,
                new InstallCallbackAdapter(owner));
    }
}
